/*
 * Robolectric tests that drive editactivity through its buttons, lists and touch handling, plus
 * previewactivity, and check what ends up on screen, in files and in shared state. Each test opens
 * a fresh editor with open(), which waits for the effects list to fill off the main thread. reset
 * clears the static Selection and FrameFragment fields afterwards so one test's choices never
 * reach the next. Touches come from pointers() and go to real views, so the adapters,
 * RecyclerTouchListener, ImageTouchListener and sticker touch code all run as on a device.
 */
package com.garterex.editor.newyearphotoframes.app;

import static android.view.MotionEvent.ACTION_DOWN;
import static android.view.MotionEvent.ACTION_MOVE;
import static android.view.MotionEvent.ACTION_UP;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.reflector.Reflector.reflector;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garterex.editor.newyearphotoframes.R;
import com.garterex.editor.newyearphotoframes.applicationcolor.ColorPickerDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;
import org.robolectric.util.reflector.Static;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class EditActivityTest {

    @After
    public void reset() {
        // Static fields outlive an activity within the process, so without this a later test would
        // open on another frame, photo or colour.
        Selection.framePosition = 0;
        Selection.colorPosition = 0;
        FrameFragment.frameBitmap = null;
        FrameFragment.cameraImageFile = null;
    }

    @Test
    public void opensWithTheSelectedFrameAndFillsTheEffectsList() throws Exception {
        // Positions count from 0 while the drawables count from 1, so position 4 shows image5.
        Selection.framePosition = 4;
        editactivity activity = open();
        assertTrue(shown(activity.frameView).sameAs(decode(activity, R.drawable.image5)));
        // There are six filter thumbnails, with Original first and Grey second; the effect test
        // depends on this order.
        assertEquals(6, activity.filterAdapter.getItemCount());
        assertEquals("Original", activity.filterThumbs.get(0).filterName);
        assertEquals("Grey", activity.filterThumbs.get(1).filterName);
    }

    @Test
    public void picksAPhotoFromTheGallery() throws Exception {
        editactivity activity = open();
        // The host's gallery: Robolectric's media provider holds the picked image.
        Uri uri = Uri.parse(MediaStore.Images.Media.insertImage(activity.getContentResolver(), solid(40, Color.BLUE), "picked", null));

        activity.galleryButton.performClick();
        // The gallery button opens a chooser dialog, and its OpenGallery entry starts an
        // ACTION_PICK for a result.
        ShadowDialog.getLatestDialog().findViewById(R.id.OpenGallery).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The picked image comes back as the result's data URI, the way a gallery app returns it.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));

        // A blue channel within 2 of 255 passes.
        assertEquals(255, Color.blue(shown(activity.photoView).getPixel(10, 10)), 2);
    }

    /** Robolectric answers MediaStore.Images.Media.getBitmap with a blank bitmap; this runs Android's own. */
    @Implements(MediaStore.Images.Media.class)
    public static class RealMediaBitmaps {
        @Implementation
        protected static Bitmap getBitmap(ContentResolver resolver, Uri uri) {
            return reflector(MediaReflector.class).getBitmap(resolver, uri);
        }

        @ForType(MediaStore.Images.Media.class)
        interface MediaReflector {
            @Static
            @Direct
            Bitmap getBitmap(ContentResolver resolver, Uri uri);
        }
    }

    @Test
    @Config(shadows = RealMediaBitmaps.class)
    public void takesAPhotoWithTheCameraAndIgnoresACancelledOne() throws Exception {
        editactivity activity = open();
        // Registering an activity for ACTION_IMAGE_CAPTURE gives the capture intent an app to
        // resolve to.
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "camera";
        camera.activityInfo.name = "camera.Capture";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);

        activity.galleryButton.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.OpenCamera).performClick();
        Intent capture = shadowOf(activity).getNextStartedActivityForResult().intent;
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The photo is sent to a content URI under the app's ".provider" authority, ending in
        // frame.jpg.
        assertEquals(activity.getPackageName() + ".provider", output.getAuthority());
        assertEquals("frame.jpg", output.getLastPathSegment());

        // Writes a green picture where the camera app would write it, before either result
        // arrives.
        writeImage(FrameFragment.cameraImageFile, Color.GREEN);
        // A cancelled result leaves the photo view without a drawable, even though the file holds
        // an image.
        shadowOf(activity).receiveResult(capture, Activity.RESULT_CANCELED, null);
        assertNull(activity.photoView.getDrawable());

        shadowOf(activity).receiveResult(capture, Activity.RESULT_OK, null);
        // On RESULT_OK with null data the photo is read from the file, and the file is then
        // deleted.
        assertEquals(Color.GREEN, shown(activity.photoView).getPixel(10, 10));
        assertFalse(FrameFragment.cameraImageFile.exists());
    }

    @Test
    public void movesAndZoomsThePhoto() throws Exception {
        // A 300 px red photo gives the matrix something to move.
        FrameFragment.frameBitmap = solid(300, Color.RED);
        editactivity activity = open();
        ImageView photo = activity.photoView;

        photo.dispatchTouchEvent(pointers(ACTION_DOWN, 100, 100));
        photo.dispatchTouchEvent(pointers(ACTION_MOVE, 150, 130));
        photo.dispatchTouchEvent(pointers(ACTION_UP, 150, 130));
        // The drag from (100,100) to (150,130) becomes a translation of (50,30).
        assertEquals(50, matrixValue(photo, Matrix.MTRANS_X), 0.01);
        assertEquals(30, matrixValue(photo, Matrix.MTRANS_Y), 0.01);

        photo.dispatchTouchEvent(pointers(ACTION_DOWN, 100, 100));
        // The second finger goes down with index 1 packed into the action. The fingers are 100 px
        // apart, with their midpoint at (150,100).
        photo.dispatchTouchEvent(pointers(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100, 100, 200, 100));
        photo.dispatchTouchEvent(pointers(ACTION_MOVE, 50, 100, 250, 100));
        // The fingers spread to 200 px apart, and 200 / 100 gives scale 2 on top of the unscaled
        // matrix left by the drag.
        assertEquals(2, matrixValue(photo, Matrix.MSCALE_X), 0.01);
    }

    @Test
    public void choosesAFrameAndTouchingTheFrameClosesTheLists() throws Exception {
        editactivity activity = open();
        activity.framesButton.performClick();
        // Row 2 is image3, and choosing a frame closes the frames list.
        tapRow(activity.framesList, 2);
        assertTrue(shown(activity.frameView).sameAs(decode(activity, R.drawable.image3)));
        assertEquals(View.GONE, activity.framesList.getVisibility());

        activity.effectsButton.performClick();
        // A touch on the frame view closes any open list, here the effects list.
        activity.frameView.dispatchTouchEvent(pointers(ACTION_DOWN, 10, 10));
        assertEquals(View.GONE, activity.effectsList.getVisibility());
    }

    @Test
    public void appliesAnEffectAndOriginalUndoesIt() throws Exception {
        FrameFragment.frameBitmap = solid(50, Color.rgb(200, 40, 40));
        editactivity activity = open();
        activity.effectsButton.performClick();
        // Lets the effects list lay out so that its rows have view holders to click.
        settle();

        // Row 1 is Grey, so the result's red and green channels match.
        activity.effectsList.findViewHolderForAdapterPosition(1).itemView.performClick();
        int grey = shown(activity.photoView).getPixel(5, 5);
        assertEquals(Color.red(grey), Color.green(grey));
        // The source photo in FrameFragment keeps its colour, so the filter works on a copy.
        assertEquals(Color.rgb(200, 40, 40), FrameFragment.frameBitmap.getPixel(5, 5));

        activity.effectsList.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Original brings back the unfiltered photo.
        assertEquals(Color.rgb(200, 40, 40), shown(activity.photoView).getPixel(5, 5));
    }

    @Test
    public void addsDraggableStickersAndTouchingThePictureDeselectsThem() throws Exception {
        editactivity activity = open();
        activity.stickerButton.performClick();
        // Tapping the same row twice adds two separate sticker2 views as the picture's last two
        // children.
        tapRow(activity.stickersList, 1);
        tapRow(activity.stickersList, 1);
        ViewGroup picture = activity.findViewById(R.id.hrelative1);
        applicationstickerclipart first = (applicationstickerclipart) picture.getChildAt(picture.getChildCount() - 2);
        applicationstickerclipart second = (applicationstickerclipart) picture.getChildAt(picture.getChildCount() - 1);
        assertTrue(shown(second).sameAs(decode(activity, R.drawable.sticker2)));
        // Adding a sticker takes the border off the earlier one, so only the newest stays
        // selected.
        assertFalse(first.showBorder);
        assertTrue(second.showBorder);

        // Events from pointers() have raw coordinates equal to x and y, so the (100,50) move
        // passes the slop and the sticker ends at (100,50) from its start at (0,0).
        second.dispatchTouchEvent(pointers(ACTION_DOWN, 10, 10));
        second.dispatchTouchEvent(pointers(ACTION_MOVE, 110, 60));
        second.dispatchTouchEvent(pointers(ACTION_UP, 110, 60));
        assertEquals(100, second.getX(), 0.01);
        assertEquals(50, second.getY(), 0.01);
        assertTrue(second.showBorder);

        // A tap without a drag is a click, and the editor's click deselects every sticker.
        first.dispatchTouchEvent(pointers(ACTION_DOWN, 10, 10));
        first.dispatchTouchEvent(pointers(ACTION_UP, 10, 10));
        assertFalse(second.showBorder);
        assertFalse(first.showBorder);

        second.dispatchTouchEvent(pointers(ACTION_DOWN, 10, 10));
        // A down on the picture, away from every sticker, deselects the one just touched.
        picture.dispatchTouchEvent(pointers(ACTION_DOWN, 900, 900));
        assertFalse(second.showBorder);
    }

    @Test
    public void addsOneTextClipartWithTheChosenFontColourAndStyle() throws Exception {
        editactivity activity = open();
        ViewGroup picture = activity.findViewById(R.id.hrelative1);
        int children = picture.getChildCount();
        activity.textButton.performClick();
        // The typed name shows at once in the colorText preview.
        activity.nameInput.setText("Joy");
        assertEquals("Joy", activity.colorText.getText().toString());
        // Font row 2 is font3.
        tapRow(activity.fontList, 2);
        assertEquals(activity.font3, activity.colorText.getTypeface());
        // Colour row 2 holds "#4f70b0".
        tapRow(activity.colorList, 2);
        assertEquals(Color.parseColor("#4f70b0"), activity.textColorValue);
        tapRow(activity.colorList, 0);
        // Row 0 opens ColorPickerDialog. Child 0 of its layout is the preview, 1 to 3 are the red,
        // green and blue sliders, and 4 is OK.
        ViewGroup picker = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        ((SeekBar) picker.getChildAt(1)).setProgress(10);
        ((SeekBar) picker.getChildAt(2)).setProgress(20);
        ((SeekBar) picker.getChildAt(3)).setProgress(30);
        picker.getChildAt(4).performClick();
        assertEquals(Color.rgb(10, 20, 30), activity.textColorValue);
        // Bold and regular switch the preview's typeface style; ending on bold sets the style that
        // is saved below.
        activity.boldButton.performClick();
        assertEquals(Typeface.BOLD, activity.colorText.getTypeface().getStyle());
        activity.regularButton.performClick();
        assertEquals(Typeface.NORMAL, activity.colorText.getTypeface().getStyle());
        activity.boldButton.performClick();

        // OK adds exactly one applicationtextclipart rendered by textbitmapforclipart from the
        // text, colour and typeface, and hides the text panel.
        activity.okButton.performClick();
        assertEquals(children + 1, picture.getChildCount());
        applicationtextclipart text = (applicationtextclipart) picture.getChildAt(children);
        assertTrue(shown(text).sameAs(activity.textbitmapforclipart("Joy", Color.rgb(10, 20, 30), activity.colorText.getTypeface())));
        assertEquals(View.GONE, activity.newTextLayer.getVisibility());
        // The font position and the id of the chosen style button are stored under "spin1" and
        // "spin2" in the "PROJECT_NAME" preferences.
        assertEquals(2, activity.getSharedPreferences("PROJECT_NAME", Context.MODE_PRIVATE).getInt("spin1", -1));
        assertEquals(R.id.bold, activity.getSharedPreferences("PROJECT_NAME", Context.MODE_PRIVATE).getInt("spin2", -1));

        activity.textButton.performClick();
        activity.nameInput.setText("");
        // An empty name falls back to "Hello", and the new text takes the old one's place, so the
        // child count does not change.
        activity.okButton.performClick();
        assertEquals(children + 1, picture.getChildCount());
        text = (applicationtextclipart) picture.getChildAt(children);
        assertTrue(shown(text).sameAs(activity.textbitmapforclipart("Hello", Color.rgb(10, 20, 30), activity.colorText.getTypeface())));

        activity.textButton.performClick();
        // Cancel hides the panel and adds nothing.
        activity.cancelButton.performClick();
        assertEquals(View.GONE, activity.newTextLayer.getVisibility());
        assertEquals(children + 1, picture.getChildCount());
    }

    @Test
    public void savesTheSquarePictureAndOpensItsPreview() throws Exception {
        FrameFragment.frameBitmap = solid(1080, Color.BLUE);
        editactivity activity = open();
        activity.saveButton.performClick();

        Intent preview = shadowOf(activity).getNextStartedActivity();
        assertEquals(previewactivity.class.getName(), preview.getComponent().getClassName());
        String path = preview.getStringExtra("previewimage");
        // Files are named "Image-", then digits, then ".jpg", in a "Frame Editor" folder on
        // external storage.
        assertTrue(new File(path).getName().matches("Image-\\d+\\.jpg"));
        assertEquals(new File(Environment.getExternalStorageDirectory(), "Frame Editor"), new File(path).getParentFile());
        Bitmap saved = BitmapFactory.decodeFile(path);
        // The saved picture is as wide as the picture container and cut square.
        assertEquals(activity.findViewById(R.id.hrelative1).getWidth(), saved.getWidth());
        assertEquals(saved.getWidth(), saved.getHeight());
        assertEquals(" Image saved", ShadowToast.getTextOfLatestToast());
        // The saved file is registered in the media store under its file name.
        assertEquals(new File(path).getName(), shadowOf(activity.getContentResolver()).getInsertStatements().get(0).getContentValues().getAsString(MediaStore.Images.Media.DISPLAY_NAME));

        activity.saveButton.performClick();
        // Saving a second time starts another preview.
        assertNotNull(shadowOf(activity).getNextStartedActivity().getStringExtra("previewimage"));

        ShadowToast.reset();
        // With appFolder pointing at a folder that does not exist, saving shows no toast.
        activity.appFolder = new File(activity.appFolder, "removed");
        activity.saveButton.performClick();
        assertEquals(0, ShadowToast.shownToastCount());
    }

    @Test
    public void previewShowsTheImageItIsGiven() throws Exception {
        // A magenta PNG written to external storage gives the preview something to decode.
        File image = writeImage(new File(Environment.getExternalStorageDirectory(), "saved.png"), Color.MAGENTA);
        Intent intent = new Intent().putExtra("previewimage", image.getAbsolutePath());
        Activity preview = Robolectric.buildActivity(previewactivity.class, intent).setup().get();
        // The preview's only content child is its ImageView.
        ImageView shown = (ImageView) ((ViewGroup) preview.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(Color.MAGENTA, shown(shown).getPixel(5, 5));
    }

    @Test
    public void ratesOnlineAndShowsNoInternetOffline() throws Exception {
        editactivity activity = open();
        activity.ratingButton.performClick();
        // Online, rating opens the store details page for this package, and more apps opens the
        // publisher search.
        assertEquals("market://details?id=" + activity.getPackageName(), shadowOf(activity).getNextStartedActivity().getDataString());
        activity.moreAppsButton.performClick();
        assertEquals("market://search?q=pub:Example+Studio", shadowOf(activity).getNextStartedActivity().getDataString());

        Context context = activity.getApplicationContext();
        // With no active network, ConnectivityChecker reports offline for the editor opened next.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        editactivity offline = open();
        offline.ratingButton.performClick();
        // Offline, no activity starts. Instead a dialog titled "OOPS,No Internet" appears, and its
        // exit button only dismisses it.
        assertNull(shadowOf(offline).getNextStartedActivity());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("OOPS,No Internet", ((TextView) dialog.findViewById(R.id.txt_title)).getText().toString());
        dialog.findViewById(R.id.btn_exit).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void backAsksBeforeExiting() throws Exception {
        editactivity activity = open();
        FrameFragment.cameraImageFile = writeImage(new File(Environment.getExternalStorageDirectory(), "frame.jpg"), Color.BLACK);
        // Back deletes the camera file at once, before asking anything.
        activity.onBackPressed();
        assertFalse(FrameFragment.cameraImageFile.exists());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Do you want to exit?", ((TextView) dialog.findViewById(R.id.txt_title)).getText().toString());
        ((Button) dialog.findViewById(R.id.btn_cancel)).performClick();
        // Cancel closes the question and keeps the editor open.
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        // Exit finishes the editor.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_exit).performClick();
        assertTrue(activity.isFinishing());
    }

    /** Opens the editor and waits until its effects list has filled on its own thread. */
    private static editactivity open() throws InterruptedException {
        // setup runs the lifecycle through resume, so the views and lists exist.
        editactivity activity = Robolectric.buildActivity(editactivity.class).setup().get();
        // Polls up to 500 times with 10 ms sleeps, about 5 s, for a log line under "done here",
        // idling the main looper each time so that posted work runs. If the line never appears,
        // the loop still ends.
        for (int i = 0; i < 500 && ShadowLog.getLogsForTag("done here").size() == 0; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Clearing the log makes the next open wait for its own line.
        ShadowLog.clear();
        return activity;
    }

    private static void settle() {
        // Runs main-looper tasks due within the next 100 ms of simulated time, such as layout and
        // posted work.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Taps a row of a list the way a finger does, through the list's own touch handling. */
    private static void tapRow(RecyclerView list, int position) {
        settle();
        // The row must be laid out; otherwise findViewByPosition returns null and the tap throws.
        View row = list.getLayoutManager().findViewByPosition(position);
        float x = row.getX() + row.getWidth() / 2f;
        float y = row.getY() + row.getHeight() / 2f;
        // Sending down and up to the list rather than to the row lets RecyclerTouchListener see
        // the tap.
        list.dispatchTouchEvent(pointers(ACTION_DOWN, x, y));
        list.dispatchTouchEvent(pointers(ACTION_UP, x, y));
        settle();
    }

    /** A touch event with one pointer for each x, y pair. */
    private static MotionEvent pointers(int action, float... xy) {
        // The values are taken in x, y pairs: (100,100,200,100) gives two pointers with ids 0 and
        // 1. An odd trailing value is ignored.
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        // Both times are 0, there are no meta or button states, precision is 1, and device, edge
        // flags, source and flags are all 0.
        return MotionEvent.obtain(0, 0, action, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    private static float matrixValue(ImageView view, int index) {
        float[] values = new float[9];
        view.getImageMatrix().getValues(values);
        // The index is one of the Matrix constants, such as MTRANS_X.
        return values[index];
    }

    private static Bitmap shown(ImageView view) {
        // Throws if the drawable is null or is not a BitmapDrawable.
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    private static Bitmap decode(Context context, int id) {
        return BitmapFactory.decodeResource(context.getResources(), id);
    }

    private static Bitmap solid(int size, int color) {
        // ARGB_8888 stores every channel in 8 bits, so exact pixel comparisons work.
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return bitmap;
    }

    private static File writeImage(File file, int color) throws Exception {
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality of 100 is ignored and the 40 px square reads back
            // exactly. The file is returned so the call can be used inside an expression.
            solid(40, color).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
