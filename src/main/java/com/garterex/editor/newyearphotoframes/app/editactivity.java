/*
 * Runs the photo-frame editor screen. A photo in photoView sits under a frame image in frameView,
 * and sticker and text clipart views are added to stickerLayer; saving copies stickerLayer's
 * drawing cache into a JPEG. onCreate reads the screen size, builds the frame, sticker, font,
 * colour and effect lists, and wires the toolbar buttons that show and hide those panels. Photos
 * arrive through onActivityResult from the camera or the gallery, and onFilterSelected applies
 * effects to a copy of currentBitmap. save writes the file, registers it with MediaStore, then
 * opens previewactivity, either after an interstitial ad closes or at once. The static
 * stickerLayer and screen sizes are set in onCreate, so the static border helpers need onCreate to
 * have run first.
 */
package com.garterex.editor.newyearphotoframes.app;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.garterex.editor.newyearphotoframes.R;
import com.garterex.editor.newyearphotoframes.adapter.ColorAdapter;
import com.garterex.editor.newyearphotoframes.adapter.FilterAdapter;
import com.garterex.editor.newyearphotoframes.adapter.FrameAdapter;
import com.garterex.editor.newyearphotoframes.applicationcolor.ColorPickerDialog;
import com.zomato.photofilters.FilterPack;
import com.zomato.photofilters.imageprocessors.Filter;
import com.zomato.photofilters.utils.ThumbnailItem;
import com.zomato.photofilters.utils.ThumbnailsManager;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class editactivity extends Activity implements FilterAdapter.FilterListener{

    /**
     * Holds the bitmap rendered for the most recent text clipart; okButton replaces it on each
     * confirm.
     */
    public static Bitmap textBitmap;
    /**
     * Set to this activity in onCreate; used as the context for dialogs, adapters, FileProvider
     * and the camera content resolver.
     */
    public static Context appContext;
    public static LinearLayout topLinearLayout, bottomLinearLayout;

    public RelativeLayout textRelative, hrelative2, relativeLayout2;
    public RelativeLayout newTextLayer;

    /**
     * Created in onCreate only when the device is online and mainloadingactivity has no shared ad;
     * its onAdClosed sets it back to null and opens the preview.
     */
    InterstitialAd interstitialAd;
    boolean isOnline;
    int adCounter;
    SharedPreferences prefs;
    String appFolderPath;
    File appFolder;

    /**
     * File URI for the camera output; prepareCameraFile sets it before launchCamera reads it.
     */
    Uri cameraUri;

    /**
     * Absolute path of the last successful save, passed to previewactivity as "previewimage"; it
     * stays null until a save gets past notifySystemGallery.
     */
    String savedImagePath;
    ImageView galleryButton, framesButton, effectsButton;
    ImageView textButton;
    ImageView stickerButton;
    ImageView saveButton, frameView, thumbnailView;
    ImageView photoView;

    TextView colorText, userNameView;
    EditText nameInput;
    RecyclerView fontList;
    /**
     * Loaded from assets in onCreate. List positions map as 0-5 to font1-font6, 6 to font20, and
     * 7-18 to font8-font19, in both the font tap handler and FontAdapter.
     */
    Typeface font1, font2, font3, font4, font5, font6,
            font20, font8, font9, font10, font11, font12;
    Typeface font13, font14, font15, font16, font17, font18, font19;
    /**
     * Labels for the font list; its 19 entries match switch cases 0 to 18.
     */
    String[] fontNames;

    String currentText;

    ImageView okButton, cancelButton;

    RecyclerView colorList;
    RelativeLayout galleryLayout;
    /**
     * Square container, screenWidth on each side, that receives sticker and text clipart views and
     * is captured by save; static so hideStickerBorders and hideTextBorders can reach it.
     */
    private static RelativeLayout stickerLayer;

    /**
     * Preset text colours. A tap at position 0 opens the colour picker instead, so colorHexes[0]
     * is never parsed by the tap handler.
     */
    String[] colorHexes = {"#ffffff", "#293375", "#4f70b0", "#489ebf", "#87ccde", "#a4cde3", "#ef5a24",
            "#f5911e", "#000000", "#333333", "#65b200"};

    ColorAdapter colorAdapter;
    FrameAdapter sampleAdapter;

    /**
     * textColor records the last preset picked; textColorValue is the colour the OK button renders
     * with, and both the presets and the picker update it.
     */
    int textColor = Color.BLACK;
    int textColorValue = Color.BLACK;
    ArrayList<String> styleNames;
    RadioGroup styleGroup;
    RadioButton regularButton, italicButton, boldButton, boldItalicButton;
    RecyclerView framesList, effectsList, stickersList;
    /**
     * Filled from the display metrics in onCreate and used as the base for nearly every view size
     * on this screen.
     */
    static int screenWidth;
    static int screenHeight;
    int sdkVersion;

    /**
     * currentBitmap is the photo shown and the source for every filter; sourceBitmap keeps the
     * frame bitmap this screen opened with.
     */
    Bitmap currentBitmap;
    Bitmap sourceBitmap;
    FontAdapter fontAdapter;
    Typeface currentFont;
    applicationtextclipart textClipart;
    /**
     * Stays 0 in this code; Paint.setShadowLayer with a zero radius removes the shadow, so text is
     * drawn without one while it stays 0.
     */
    int shadowRadius;
    int shadowDx = 1;
    int shadowDy = 1;
    Boolean isApiAbove10;

    File outputFile;
    ArrayList<SampleData> sampleList;
    /**
     * Index into frameIds for the frame shown at start, copied from Selection.framePosition.
     */
    int selectedFrame;
    Dialog exitDialog;
    TextView exitTitle;
    Button exitButton, cancelExitButton;
    Dialog noInternetDialog;
    TextView noInternetTitle;
    Button okNoInternetButton;
    LinearLayout textLinear;
    EditorHelper helper;
    ConnectivityChecker connectivity;
    /**
     * A fresh mutable copy of currentBitmap made on each filter choice, so filters are never
     * applied on top of each other.
     */
    Bitmap filteredBitmap;

    ImageView openGalleryButton, openCameraButton;

    ImageView ratingButton, moreAppsButton;

    FilterAdapter filterAdapter;
    /**
     * Shared with FilterAdapter; prepareThumbnail refills it only on the UI thread.
     */
    List<ThumbnailItem> filterThumbs;
    boolean adShown = false;
    private StickerAdapter stickerAdapter;
    private ProgressDialog loadingDialog;

    static {
        // Runs once when the class is initialised, so the native image library is loaded before
        // any Filter.processFilter call in onFilterSelected or in the thumbnail thread.
        System.loadLibrary("NativeImageProcessor");
    }

    /**
     * Adds a MediaStore row for an existing JPEG path, with DATE_TAKEN set to now and the MIME
     * type set to image/jpeg. The returned URI is ignored.
     */
    public static void StoreImageingallery(String file, Context context) {

        long dateTaken = System.currentTimeMillis();
        String type = "image/jpeg";
        ContentValues insertValue = new ContentValues();
        insertValue.put(MediaStore.Images.ImageColumns.DATE_TAKEN, dateTaken);
        insertValue.put(MediaStore.Images.ImageColumns.MIME_TYPE, type);
        insertValue.put(MediaStore.Images.ImageColumns.DATA, file);
        context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, insertValue);
    }

    /**
     * Doubles inSampleSize while half the image still meets both requested sides. For 4000x3000
     * and a 100x100 request, the halves are 2000x1500, and the loop passes at 1, 2, 4 and 8,
     * stopping at 16 because 1500/16 = 93 < 100. The result is 16, which decodes to 250x187. An
     * image already within the request returns 1.
     */
    private static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        if (height > reqHeight || width > reqWidth) {

            final int halfHeight = height / 2;
            final int halfWidth = width / 2;

            // Largest power of two that keeps both sides at or above the requested size
            while ((halfHeight / inSampleSize) >= reqHeight
                    && (halfWidth / inSampleSize) >= reqWidth) {
                inSampleSize *= 2;
            }
        }

        return inSampleSize;
    }

    /**
     * Any failure is only printed, which leaves the ad unloaded; save then skips this ad and opens
     * the preview directly.
     */
    private void loadInterstitialAd() {
        try {
            AdRequest adRequest =
                    new AdRequest.Builder().build();
            interstitialAd.loadAd(adRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses a fixed frame.jpg at the external storage root and stores it in
     * FrameFragment.cameraImageFile, so onActivityResult, delteCapturImage and tempFileDelete all
     * work on the same file. cameraUri must be set before launchCamera runs.
     */
    private void prepareCameraFile() {
        final File file = new File(Environment.getExternalStorageDirectory() + File.separator);
        FrameFragment.cameraImageFile = new File(file, "frame.jpg");
        Log.e("Info", "file Path==>" + FrameFragment.cameraImageFile.getAbsolutePath());
        cameraUri = Uri.fromFile(FrameFragment.cameraImageFile);
        launchCamera();
    }

    /**
     * Opens the picker at the current textColorValue. Both callbacks do the same thing: they
     * update the value and recolour the preview text, and the clipart bitmap itself is only made
     * when OK is pressed.
     */
    private void showColorPicker() {
        ColorPickerDialog colorPicker = new ColorPickerDialog(editactivity.this, textColorValue, new ColorPickerDialog.OnColorSelectedListener() {
            @Override
            public void onColorSelected(int color) {
                textColorValue = color;
                colorText.setTextColor(textColorValue);
            }

            @Override
            public void onColorSelected(int color, Boolean isColorChanged) {
                textColorValue = color;
                colorText.setTextColor(textColorValue);
            }
        });
        colorPicker.show();
    }

    /**
     * Builds the text panel: preview text, colour list, font list, style radios and the OK/Cancel
     * buttons. onCreate calls it after the fonts and screen size are set, because FontAdapter and
     * colorText use both.
     */
    private void setupTextPanel() {
        textLinear = findViewById(R.id.textlinear);
        LinearLayout.LayoutParams linlay = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        linlay.setMargins(15, 15, 15, 15);
        // Integer division runs before the multiply. For a 1920 px screen, 1920/5 = 384 and
        // 384*3.5 = 1344; for 1918, 383*3.5 = 1340.5, which is cast to 1340.
        linlay.height = (int) (screenHeight / 5 * 3.5);
        linlay.gravity = Gravity.CENTER;
        textLinear.setLayoutParams(linlay);

        textRelative = findViewById(R.id.textrelative);
        textRelative.getLayoutParams().width = screenWidth;
        textRelative.getLayoutParams().height = screenHeight / 10;
        colorText = findViewById(R.id.colortext);
        relativeLayout2 = findViewById(R.id.relativelayout2);
        nameInput = findViewById(R.id.name);
        nameInput.setText("TAJ");
        // Puts the caret after the preset text so typing appends to it.
        nameInput.setSelection(nameInput.getText().length());
        fontList = findViewById(R.id.spinner1);
        fontNames = new String[]{"TAJ", "TAJ", "TAJ", "TAJ",
                "TAJ", "TAJ", "TAJ", "TAJ",
                "TAJ", "TAJ", "TAJ", "TAJ",
                "TAJ", "TAJ", "TAJ", "TAJ",
                "TAJ", "TAJ", "TAJ"
        };

        colorList = findViewById(R.id.colorrecyclerview);
        colorAdapter = new ColorAdapter(appContext, colorHexes, screenHeight, screenWidth);
        colorList.setAdapter(colorAdapter);
        colorList.setHasFixedSize(true);
        StaggeredGridLayoutManager colorLayoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL);
        colorList.setLayoutManager(colorLayoutManager);
        colorList.addOnItemTouchListener(new RecyclerTouchListener(getApplicationContext(), colorList, new RecyclerTouchListener.ClickListener() {
            @Override
            public void onClick(View view, int position) {
                // Selection.colorPosition is written on every tap, including the picker tap at 0,
                // before notifyDataSetChanged rebinds all colour items.
                Selection.colorPosition = position;
                if (position > 0) {
                    String color = colorHexes[position];
                    textColor = Color.parseColor(color);
                    textColorValue = textColor;
                    colorText.setTextColor(textColor);
                } else {
                    showColorPicker();
                }
                colorAdapter.notifyDataSetChanged();
            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));

        fontAdapter = new FontAdapter(appContext, fontNames, screenHeight, screenWidth);
        fontList.setAdapter(fontAdapter);
        fontList.setHasFixedSize(true);
        StaggeredGridLayoutManager fontLayoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL);
        fontList.setLayoutManager(fontLayoutManager);
        fontList.addOnItemTouchListener(new RecyclerTouchListener(getApplicationContext(), fontList, new RecyclerTouchListener.ClickListener() {
            @Override
            public void onClick(View view, int position) {
                // Stores the tapped font position under "spin1" in the "PROJECT_NAME" preferences,
                // not in the prefs field.
                saveInSp("spin1", position);
                // Position 6 maps to font20 and positions 7-18 map to font8-font19, matching
                // FontAdapter's binding. A tap replaces colorText's typeface with the plain font,
                // so any style chosen earlier is not carried over.
                switch (position) {
                    case 0: {
                        currentFont = font1;
                        colorText.setTypeface(font1);
                    }
                    break;
                    case 1: {
                        currentFont = font2;
                        colorText.setTypeface(font2);
                    }
                    break;
                    case 2: {
                        currentFont = font3;
                        colorText.setTypeface(font3);
                    }
                    break;
                    case 3: {
                        currentFont = font4;
                        colorText.setTypeface(font4);
                    }
                    break;
                    case 4: {
                        currentFont = font5;
                        colorText.setTypeface(font5);
                    }
                    break;
                    case 5: {
                        currentFont = font6;
                        colorText.setTypeface(font6);
                    }
                    break;
                    case 6: {
                        currentFont = font20;
                        colorText.setTypeface(font20);
                    }
                    break;
                    case 7: {
                        currentFont = font8;
                        colorText.setTypeface(font8);
                    }
                    break;
                    case 8: {
                        currentFont = font9;
                        colorText.setTypeface(font9);
                    }
                    break;
                    case 9: {
                        currentFont = font10;
                        colorText.setTypeface(font10);
                    }
                    break;
                    case 10: {
                        currentFont = font11;
                        colorText.setTypeface(font11);
                    }
                    break;
                    case 11: {
                        currentFont = font12;
                        colorText.setTypeface(font12);
                    }
                    break;
                    case 12: {
                        currentFont = font13;
                        colorText.setTypeface(font13);
                    }
                    break;
                    case 13: {
                        currentFont = font14;
                        colorText.setTypeface(font14);
                    }
                    break;
                    case 14: {
                        currentFont = font15;
                        colorText.setTypeface(font15);
                    }
                    break;
                    case 15: {
                        currentFont = font16;
                        colorText.setTypeface(font16);
                    }
                    break;
                    case 16: {
                        currentFont = font17;
                        colorText.setTypeface(font17);
                    }
                    break;
                    case 17: {
                        currentFont = font18;
                        colorText.setTypeface(font18);
                    }
                    break;
                    case 18: {
                        currentFont = font19;
                        colorText.setTypeface(font19);
                    }
                    break;
                }
            }

            @Override
            public void onLongClick(View view, int position) {
            }
        }));

        styleGroup = findViewById(R.id.radiogroup);

        regularButton = findViewById(R.id.regular);
        italicButton = findViewById(R.id.italic);
        boldButton = findViewById(R.id.bold);
        boldItalicButton = findViewById(R.id.bolditalic);

        styleGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                styleGroup.clearFocus();
                // The style comes from the checked child's position in the group, not its id.
                // "spin2", however, stores the view id checkedId.
                final int index = group.indexOfChild(group.findViewById(checkedId));
                saveInSp("spin2", checkedId);
                if (index == 0) {
                    regularButton.setChecked(true);
                    // Each style is applied on top of colorText's current typeface, so the face
                    // from the last font tap is kept.
                    colorText.setTypeface(Typeface.create(colorText.getTypeface(), Typeface.NORMAL), Typeface.NORMAL);
                } else if (index == 1) {
                    italicButton.setChecked(true);
                    colorText.setTypeface(colorText.getTypeface(), Typeface.ITALIC);
                } else if (index == 2) {
                    boldButton.setChecked(true);
                    colorText.setTypeface(colorText.getTypeface(), Typeface.BOLD);
                } else if (index == 3) {
                    boldItalicButton.setChecked(true);
                    colorText.setTypeface(colorText.getTypeface(), Typeface.BOLD_ITALIC);
                }
            }
        });

        // Seeds the preview with the preset text and the default font before the watcher starts
        // mirroring edits.
        colorText.setText(nameInput.getText().toString());
        colorText.setTypeface(currentFont);
        final TextWatcher txwatch = new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // Copies the whole input on each change, so the preview always matches the
                // EditText.
                colorText.setText(nameInput.getText().toString());
            }
        };
        nameInput.addTextChangedListener(txwatch);

        colorText = findViewById(R.id.colortext);
        okButton = findViewById(R.id.ok);
        cancelButton = findViewById(R.id.cancel);

        // OK and Cancel are squares sized at a tenth of the screen height; for 1920 px that is 192
        // px.
        okButton.getLayoutParams().width = screenHeight / 10;
        okButton.getLayoutParams().height = screenHeight / 10;
        cancelButton.getLayoutParams().width = screenHeight / 10;
        cancelButton.getLayoutParams().height = screenHeight / 10;

        // Hides the keyboard and clears all borders, then renders the text, using "Hello" if it is
        // empty, with textColorValue and colorText's current typeface, style included. The clipart
        // from the previous OK is removed, and any error from that removal is ignored, so each OK
        // replaces it. Finally the panel is closed.
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hidekeyboard();
                hideStickerBorders();
                hideTextBorders();
                currentText = colorText.getText().toString();
                if (currentText == null || currentText.length() == 0)
                    currentText = "Hello";
                textBitmap = textbitmapforclipart(currentText, textColorValue, colorText.getTypeface());
                try {
                    stickerLayer.removeViewInLayout(textClipart);
                } catch (Exception e) {
                }
                textClipart = new applicationtextclipart(editactivity.this, textBitmap);
                stickerLayer.addView(textClipart);
                textClipart.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        hideStickerBorders();
                        hideTextBorders();
                    }
                });
                textButton.setImageResource(R.drawable.text);
                newTextLayer.setVisibility(View.GONE);
            }
        });

        // Closes the panel without touching any existing text clipart.
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                textButton.setImageResource(R.drawable.text);
                newTextLayer.setVisibility(View.GONE);
            }
        });

    }

    /**
     * Opens the asset and sets inSampleSize from calculateInSampleSize using options' out sizes as
     * they stand at that point. It then decodes the stream once with inJustDecodeBounds cleared
     * and closes it. Returns null on IOException, and prepareThumbnail stops when it gets null.
     */
    public static Bitmap getBitmapFromAssets(Context context, String strName, int reqWidth, int reqHeight) {
        AssetManager assetManager = context.getAssets();
        try {
            InputStream istr;
            final BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            istr = assetManager.open(strName);
            options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
            options.inJustDecodeBounds = false;
            Bitmap bitmap = BitmapFactory.decodeStream(istr, null, options);
            istr.close();
            return bitmap;
        } catch (IOException e) {
            Log.e("EditActivity", "Exception: " + e.getMessage());
            return null;
        }
    }

    /**
     * Calls disableAll on every sticker clipart child of stickerLayer and skips the other
     * children.
     */
    public static void hideStickerBorders() {
        for (int i = 0; i < stickerLayer.getChildCount(); i++) {
            if (stickerLayer.getChildAt(i) instanceof applicationstickerclipart) {
                applicationstickerclipart stImage = (applicationstickerclipart) stickerLayer
                        .getChildAt(i);
                stImage.disableAll();
            }
        }
    }

    /**
     * Same as hideStickerBorders, but only for text clipart children.
     */
    public static void hideTextBorders() {
        for (int i = 0; i < stickerLayer.getChildCount(); i++) {
            if (stickerLayer.getChildAt(i) instanceof applicationtextclipart) {
                applicationtextclipart stImage = (applicationtextclipart) stickerLayer
                        .getChildAt(i);
                stImage.disableAll();
            }
        }
    }

    /**
     * Throws IllegalArgumentException for a null or missing file and IllegalStateException when
     * insertImage cannot find it. It then broadcasts a media scan for the file's URI. save catches
     * all of these.
     */
    public static void notifySystemGallery(Context context, File file) {

        if (file == null || !file.exists()) {
            throw new IllegalArgumentException("bmp should not be null");
        }

        try {
            MediaStore.Images.Media.insertImage(context.getContentResolver(),
                    file.getAbsolutePath(), file.getName(), null);
        } catch (FileNotFoundException e) {
            throw new IllegalStateException("File couldn't be found");
        }

        context.sendBroadcast(new Intent(
                Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                Uri.fromFile(file)));
    }

    /**
     * Opens the preview with savedImagePath; after a failed first save that extra is null.
     */
    public void OpenActivity() {
        Intent intent = new Intent(this, previewactivity.class);
        intent.putExtra("previewimage", savedImagePath);
        startActivity(intent);
    }

    /**
     * Builds the photo-source dialog at half the screen width by width/3.5; for 1080 px that is
     * 540 x 308. Camera goes to prepareCameraFile and Gallery starts ACTION_PICK with
     * galleryRequest. A failure to start the picker is only logged.
     */
    public void createdialog() {
        final Dialog dialog = new Dialog(appContext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.takeimage);
        dialog.getWindow().setLayout((screenWidth / 2), (int) (screenWidth / 3.5));
        dialog.show();
        dialog.setCancelable(true);
        openCameraButton = dialog.findViewById(R.id.OpenCamera);
        openCameraButton.getLayoutParams().width = screenWidth / 10;
        openCameraButton.getLayoutParams().height = screenWidth / 14;
        openGalleryButton = dialog.findViewById(R.id.OpenGallery);
        openGalleryButton.getLayoutParams().width = screenWidth / 10;
        openGalleryButton.getLayoutParams().height = screenWidth / 14;
        ImageView cancel = dialog.findViewById(R.id.cancelimagegall);
        RelativeLayout titleLayout = dialog.findViewById(R.id.titlerel);
        titleLayout.getLayoutParams().height = screenWidth / 12;
        cancel.getLayoutParams().height = screenWidth / 12;
        cancel.getLayoutParams().width = screenWidth / 12;
        cancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
                // Cancel also resets the gallery icon, as onActivityResult does after a result.
                galleryButton.setImageResource(R.drawable.gallery);
            }

        });
        openCameraButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
                prepareCameraFile();
            }
        });
        openGalleryButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
                try {
                    Intent photoPickerIntent = new Intent(Intent.ACTION_PICK,
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    startActivityForResult(photoPickerIntent, galleryRequest);
                } catch (Exception e) {
                    Log.e("TAG", " There is no gallery " + e.getMessage());
                }
            }
        });
    }

    /**
     * Builds the same fixed frame.jpg path as prepareCameraFile and deletes it once the camera
     * photo has been decoded.
     */
    public void delteCapturImage() {
        final File file = new File(Environment.getExternalStorageDirectory() + File.separator);
        File cameraImageFile = new File(file, "frame.jpg");
        Log.e("Info", "file Path==>" + cameraImageFile.getAbsolutePath());
        if (cameraImageFile.exists()) {
            cameraImageFile.delete();
        }
    }

    /**
     * The dialog cannot be cancelled by touching outside. Exit clears the static current fields of
     * both clipart classes, as onCreate does, before finishing.
     */
    public void exitDialog() {
        exitDialog = new Dialog(this);
        exitDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        exitDialog.setContentView(R.layout.alertdialog);
        exitDialog.getWindow().setLayout((screenWidth / 2), LinearLayout.LayoutParams.WRAP_CONTENT);
        exitDialog.show();
        exitDialog.setCancelable(false);

        exitTitle = exitDialog.findViewById(R.id.txt_title);
        exitTitle.setText("Do you want to exit?");

        cancelExitButton = exitDialog.findViewById(R.id.btn_cancel);
        cancelExitButton.setText("Cancel");

        exitButton = exitDialog.findViewById(R.id.btn_exit);
        exitButton.setText("Exit");

        exitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                applicationstickerclipart.current = null;
                applicationtextclipart.current = null;
                finish();
            }
        });

        cancelExitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exitDialog.cancel();
            }
        });

    }

    public void hidekeyboard() {
        View view = this.getCurrentFocus();
        if (view != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
            // Only runs when some view has focus, so getCurrentFocus is non-null here.
            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
    }

    /**
     * Before Android N the file URI goes straight into EXTRA_OUTPUT. From N on, file URIs cannot
     * be shared with other apps, so the file is wrapped in a content URI from the FileProvider
     * registered under package name + ".provider". The camera starts only if some app can handle
     * the intent.
     */
    public void launchCamera() {
        Intent photoIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            photoIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
        } else {
            String filename = cameraUri.getPath();
            File sharedFile = new File(filename);
            photoIntent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(appContext, appContext.getPackageName() + ".provider", sharedFile));
        }
        photoIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        if (photoIntent.resolveActivity(appContext.getPackageManager()) != null) {
            startActivityForResult(photoIntent, cameraRequest);
        }
    }

    /**
     * Request codes that onActivityResult uses to tell camera results from gallery results.
     */
    int cameraRequest = 12, galleryRequest = 35;

    public void no_Internet_Dialouge() {
        noInternetDialog = new Dialog(this);
        noInternetDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        noInternetDialog.setContentView(R.layout.nointernetalert);
        // For 1080 px, 1080/1.2 = 900 px wide.
        noInternetDialog.getWindow().setLayout((int) (screenWidth / 1.2), LinearLayout.LayoutParams.WRAP_CONTENT);
        noInternetDialog.show();
        noInternetDialog.setCancelable(false);

        noInternetTitle = noInternetDialog.findViewById(R.id.txt_title);
        noInternetTitle.setText("OOPS,No Internet");

        okNoInternetButton = noInternetDialog.findViewById(R.id.btn_exit);
        okNoInternetButton.setText("OK");

        okNoInternetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                noInternetDialog.dismiss();
            }
        });

    }

    int unusedCounter = 0;

    /**
     * A camera result reads the full-size frame.jpg through MediaStore. A gallery result resolves
     * the picked URI to a file path through the DATA column and decodes it subsampled. A
     * successful decode shows the bitmap and attaches a fresh ImageTouchListener. The gallery icon
     * is reset for every result, cancelled ones included.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        String fileUrl = null;
        if (requestCode == cameraRequest && resultCode == RESULT_OK) {
            // The camera returns no data here; the photo is read back from the file whose URI was
            // passed as EXTRA_OUTPUT.
            Uri selectedImageUri = Uri.fromFile(FrameFragment.cameraImageFile);
            try {
                currentBitmap = MediaStore.Images.Media.getBitmap(appContext.getContentResolver(), selectedImageUri);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (currentBitmap != null) {
                photoView.setImageBitmap(currentBitmap);
                photoView.setOnTouchListener(new ImageTouchListener());
                Log.e("Info", "Selected URI" + selectedImageUri);
                delteCapturImage();
            }
        }

        if (requestCode == galleryRequest && resultCode == RESULT_OK) {
            try {
                Uri selectedImageUri = data.getData();
                String[] filePathColumn = {MediaStore.Images.Media.DATA};
                Cursor cursor = getContentResolver().query(selectedImageUri, filePathColumn, null, null, null);
                try {
                    cursor.moveToFirst();
                    Log.d("tag", DatabaseUtils.dumpCursorToString(cursor));
                    int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                    fileUrl = cursor.getString(columnIndex);
                } finally {
                    cursor.close();
                }
                BitmapFactory.Options options = new BitmapFactory.Options();
                // Subsampling keeps large gallery photos smaller in memory; the decoder may round
                // 3 down to a power of two.
                options.inSampleSize = 3;
                if (fileUrl != null) {
                    currentBitmap = BitmapFactory.decodeFile(fileUrl, options);
                    photoView.setImageBitmap(currentBitmap);
                    photoView.setOnTouchListener(new ImageTouchListener());
                }
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("Image  Error", "****" + e.getMessage());
                // Retry path for an exception after the path was found: it decodes again with a
                // coarser inSampleSize of 4.
                if (fileUrl != null) {
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inSampleSize = 4;
                    currentBitmap = BitmapFactory.decodeFile(fileUrl, options);
                    photoView.setImageBitmap(currentBitmap);
                    photoView.setOnTouchListener(new ImageTouchListener());
                }
            }
        }
        galleryButton.setImageResource(R.drawable.gallery);
    }

    /**
     * Deletes the temporary camera file and asks for confirmation. super is not called, so only
     * the dialog's Exit ends the screen.
     */
    @Override
    public void onBackPressed() {
        tempFileDelete();
        exitDialog();
    }

    /**
     * The 25 frame drawables. Selection.framePosition and framesList positions index into it, and
     * sampleList is built from it in the same order.
     */
    int[] frameIds = new int[]{
            R.drawable.image1, R.drawable.image2,
            R.drawable.image3, R.drawable.image4,
            R.drawable.image5, R.drawable.image6,
            R.drawable.image7, R.drawable.image8,
            R.drawable.image9, R.drawable.image10,
            R.drawable.image11, R.drawable.image12,
            R.drawable.image13, R.drawable.image14,
            R.drawable.image15, R.drawable.image16,
            R.drawable.image17, R.drawable.image18,
            R.drawable.image19, R.drawable.image20,
            R.drawable.image21, R.drawable.image22,
            R.drawable.image23, R.drawable.image24,
            R.drawable.image25
    };



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Display metrics are read before anything else because every size set below derives from
        // them.
        setContentView(R.layout.edit);
        DisplayMetrics displaymetrics = getResources().getDisplayMetrics();
        screenWidth = displaymetrics.widthPixels;
        screenHeight = displaymetrics.heightPixels;

        connectivity = new ConnectivityChecker(this);
        isOnline = connectivity.isConnectingToInternet();

        // The screen's own ad is made only when the shared ad is absent, so at most one of the two
        // is loaded by this screen.
        if (isOnline && mainloadingactivity.interstitialAd == null) {
            interstitialAd = new InterstitialAd(this);
            interstitialAd.setAdUnitId(getResources().getString(R.string.savebigad));
            loadInterstitialAd();
            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    // interstitialAd is cleared before the preview opens, so a later save without a
                    // loaded shared ad goes straight to OpenActivity.
                    interstitialAd = null;
                    OpenActivity();
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();

                }
            });
        }

        newTextLayer = findViewById(R.id.newtext);
        // Leaves a sixth of the screen for the toolbar; for 1920 px the layer is 1920 - 320 = 1600
        // px tall.
        newTextLayer.getLayoutParams().height = screenHeight - (screenHeight / 6);

        applicationstickerclipart.current = null;
        applicationtextclipart.current = null;
        appContext = this;

        // One SampleData per frame, all with the flag false, in frameIds order.
        sampleList = new ArrayList<>();
        for (int i = 0; i < frameIds.length; i++) {
            SampleData sampleData = new SampleData(frameIds[i], false);
            sampleList.add(sampleData);
        }

        styleNames = new ArrayList<String>();
        styleNames.add("Normal");
        styleNames.add("Italic");
        styleNames.add("Bold");
        styleNames.add("Bold Italic");

        // isOnline is read again here and not refreshed later; rating, more apps and save all use
        // this value.
        connectivity = new ConnectivityChecker(getApplicationContext());
        isOnline = connectivity.isConnectingToInternet();
        // Saves go to a folder named after the app at the external storage root, created here if
        // missing.
        appFolderPath = Environment.getExternalStorageDirectory()
                .getAbsolutePath()
                + "/"
                + getString(R.string.app_name);
        appFolder = new File(appFolderPath);
        if (!appFolder.exists()) {
            appFolder.mkdirs();
        }

        helper = new EditorHelper(this);
        prefs = getSharedPreferences(this.getPackageName(),
                Context.MODE_PRIVATE);

        userNameView = findViewById(R.id.userImageTextView);

        sdkVersion = android.os.Build.VERSION.SDK_INT;

        if (sdkVersion >= android.os.Build.VERSION_CODES.HONEYCOMB) {
            isApiAbove10 = true;
        } else {
            isApiAbove10 = false;
        }

        // Here outputFile is the same directory as appFolder; save later points it at each new
        // image file.
        outputFile = new File(Environment.getExternalStorageDirectory() + "/"
                + getString(R.string.app_name));
        if (outputFile.exists()) {
            outputFile.delete();
        }
        outputFile.mkdirs();

        topLinearLayout = findViewById(R.id.hlinear1);
        bottomLinearLayout = findViewById(R.id.hlinear2);
        galleryLayout = findViewById(R.id.galleryrel);
        galleryButton = findViewById(R.id.gallery);
        // Toolbar icons are squares at a twelfth of the screen width; for 1080 px that is 90 px,
        // and the more-apps button at a tenth is 108 px.
        galleryButton.getLayoutParams().width = screenWidth / 12;
        galleryButton.getLayoutParams().height = screenWidth / 12;
        framesButton = findViewById(R.id.frames);
        framesButton.getLayoutParams().width = screenWidth / 12;
        framesButton.getLayoutParams().height = screenWidth / 12;
        effectsButton = findViewById(R.id.effects);
        effectsButton.getLayoutParams().width = screenWidth / 12;
        effectsButton.getLayoutParams().height = screenWidth / 12;
        textButton = findViewById(R.id.text);
        textButton.getLayoutParams().width = screenWidth / 12;
        textButton.getLayoutParams().height = screenWidth / 12;
        saveButton = findViewById(R.id.save);
        saveButton.getLayoutParams().width = screenWidth / 12;
        saveButton.getLayoutParams().height = screenWidth / 12;
        stickerButton = findViewById(R.id.sticker);
        stickerButton.getLayoutParams().width = screenWidth / 12;
        stickerButton.getLayoutParams().height = screenWidth / 12;

        ratingButton = findViewById(R.id.rating);
        ratingButton.getLayoutParams().width = screenWidth / 12;
        ratingButton.getLayoutParams().height = screenWidth / 12;

        moreAppsButton = findViewById(R.id.moreapps);
        moreAppsButton.getLayoutParams().width = screenWidth / 10;
        moreAppsButton.getLayoutParams().height = screenWidth / 10;

        framesList = findViewById(R.id.Listview);

        effectsList = findViewById(R.id.Listview2);

        stickersList = findViewById(R.id.Listview3);

        // Default text face, applied to colorText in setupTextPanel until a font is tapped.
        currentFont = Typeface.createFromAsset(getAssets(),
                "fonts/Fortunaschwein_complete.ttf");

        stickerLayer = findViewById(R.id.hrelative1);

        hrelative2 = findViewById(R.id.hrelative2);

        stickerLayer.getLayoutParams().width = screenWidth;
        stickerLayer.getLayoutParams().height = screenWidth;

        ratingButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isOnline) {
                    // Opens this app's store listing through the market scheme; when offline the
                    // no-internet dialog is shown instead.
                    final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName()));
                    startActivity(intent);
                } else {
                    no_Internet_Dialouge();
                }
            }
        });

        moreAppsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isOnline) {
                    Intent intent = (new Intent(
                            Intent.ACTION_VIEW));
                    intent.setData(Uri
                            .parse("market://search?q=pub:Example+Studio"));
                    startActivity(intent);
                } else {
                    no_Internet_Dialouge();
                }
            }
        });

        // Touching the canvas clears all clipart borders. It returns false, so the touch is not
        // consumed here.
        stickerLayer.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hideStickerBorders();
                hideTextBorders();
                return false;
            }
        });

        photoView = findViewById(R.id.imageView1);
        frameView = findViewById(R.id.imageView2);
        selectedFrame = Selection.framePosition;
        // selectedFrame must be a valid index into the 25 frames.
        frameView.setImageResource(frameIds[selectedFrame]);
        thumbnailView = findViewById(R.id.imageView3);

        // The photo passed in from FrameFragment. When it is null, photoView stays empty with no
        // touch listener until a photo is picked.
        sourceBitmap = FrameFragment.frameBitmap;
        currentBitmap = FrameFragment.frameBitmap;
        if (currentBitmap != null) {
            photoView.setImageBitmap(currentBitmap);
            photoView.setOnTouchListener(new ImageTouchListener());
        }

        // Fonts must be loaded before setupTextPanel, whose FontAdapter binds them per row.
        font1 = Typeface.createFromAsset(getAssets(), "fonts/font1.TTF");
        font2 = Typeface.createFromAsset(getAssets(), "fonts/font2.TTF");
        font3 = Typeface.createFromAsset(getAssets(), "fonts/font3.ttf");
        font4 = Typeface.createFromAsset(getAssets(), "fonts/font4.ttf");
        font5 = Typeface.createFromAsset(getAssets(), "fonts/font5.ttf");
        font6 = Typeface.createFromAsset(getAssets(), "fonts/font6.ttf");

        font20 = Typeface.createFromAsset(getAssets(), "fonts/font20.ttf");
        font8 = Typeface.createFromAsset(getAssets(), "fonts/font8.ttf");
        font9 = Typeface.createFromAsset(getAssets(), "fonts/font9.ttf");
        font10 = Typeface.createFromAsset(getAssets(), "fonts/font10.ttf");

        font11 = Typeface.createFromAsset(getAssets(), "fonts/font11.ttf");
        font12 = Typeface.createFromAsset(getAssets(), "fonts/font12.ttf");
        font13 = Typeface.createFromAsset(getAssets(), "fonts/font13.ttf");
        font14 = Typeface.createFromAsset(getAssets(), "fonts/font14.ttf");

        font15 = Typeface.createFromAsset(getAssets(), "fonts/font15.ttf");
        font16 = Typeface.createFromAsset(getAssets(), "fonts/font16.ttf");
        font17 = Typeface.createFromAsset(getAssets(), "fonts/font17.ttf");
        font18 = Typeface.createFromAsset(getAssets(), "fonts/font18.ttf");
        font19 = Typeface.createFromAsset(getAssets(), "fonts/font19.ttf");


        setupTextPanel();

        // Any touch on the frame image closes all three lists and resets every toolbar icon. It
        // returns false so the touch is not consumed.
        frameView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                framesList.setVisibility(View.GONE);
                effectsList.setVisibility(View.GONE);
                stickersList.setVisibility(View.GONE);
                effectsButton.setImageResource(R.drawable.effect);
                framesButton.setImageResource(R.drawable.frame);
                textButton.setImageResource(R.drawable.text);
                galleryButton.setImageResource(R.drawable.gallery);
                stickerButton.setImageResource(R.drawable.sticker);
                saveButton.setImageResource(R.drawable.save);
                return false;
            }
        });

        textButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opening text hides the frames and effects lists but leaves the sticker list as
                // it is; a second tap closes the text panel.
                if (newTextLayer.getVisibility() == View.GONE) {
                    framesList.setVisibility(View.GONE);
                    effectsList.setVisibility(View.GONE);
                    textButton.setImageResource(R.drawable.text);
                    effectsButton.setImageResource(R.drawable.effect);
                    framesButton.setImageResource(R.drawable.frame);
                    galleryButton.setImageResource(R.drawable.gallery);
                    saveButton.setImageResource(R.drawable.save);
                    stickerButton.setImageResource(R.drawable.sticker);
                    newTextLayer.setVisibility(View.VISIBLE);
                } else {
                    newTextLayer.setVisibility(View.GONE);
                }
            }
        });

        galleryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows the source dialog and closes the text panel and the frames and effects
                // lists.
                createdialog();
                newTextLayer.setVisibility(View.GONE);
                framesList.setVisibility(View.GONE);
                effectsList.setVisibility(View.GONE);
                galleryButton.setImageResource(R.drawable.gallery);
                effectsButton.setImageResource(R.drawable.effect);
                framesButton.setImageResource(R.drawable.frame);
                saveButton.setImageResource(R.drawable.save);
                textButton.setImageResource(R.drawable.text);
                stickerButton.setImageResource(R.drawable.sticker);
            }
        });

        framesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opening frames closes the text, effects and sticker panels; a second tap closes
                // frames.
                if (framesList.getVisibility() == View.GONE) {
                    newTextLayer.setVisibility(View.GONE);
                    framesList.setVisibility(View.VISIBLE);
                    effectsList.setVisibility(View.GONE);
                    stickersList.setVisibility(View.GONE);
                    framesButton.setImageResource(R.drawable.frame);
                    effectsButton.setImageResource(R.drawable.effect);
                    textButton.setImageResource(R.drawable.text);
                    saveButton.setImageResource(R.drawable.save);
                    galleryButton.setImageResource(R.drawable.gallery);
                    stickerButton.setImageResource(R.drawable.sticker);
                } else {
                    framesList.setVisibility(View.GONE);
                    framesButton.setImageResource(R.drawable.frame);
                }
            }
        });

        stickerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (stickersList.getVisibility() == View.GONE) {
                    newTextLayer.setVisibility(View.GONE);
                    stickersList.setVisibility(View.VISIBLE);
                    framesList.setVisibility(View.GONE);
                    effectsList.setVisibility(View.GONE);
                    stickerButton.setImageResource(R.drawable.sticker);
                    framesButton.setImageResource(R.drawable.frame);
                    effectsButton.setImageResource(R.drawable.effect);
                    textButton.setImageResource(R.drawable.text);
                    saveButton.setImageResource(R.drawable.save);
                    galleryButton.setImageResource(R.drawable.gallery);
                } else {
                    stickersList.setVisibility(View.GONE);
                    stickerButton.setImageResource(R.drawable.sticker);
                }
            }
        });

        effectsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (effectsList.getVisibility() == View.GONE) {
                    newTextLayer.setVisibility(View.GONE);
                    stickersList.setVisibility(View.GONE);
                    framesList.setVisibility(View.GONE);
                    effectsList.setVisibility(View.VISIBLE);
                    effectsButton.setImageResource(R.drawable.effect);
                    framesButton.setImageResource(R.drawable.frame);
                    textButton.setImageResource(R.drawable.text);
                    saveButton.setImageResource(R.drawable.save);
                    galleryButton.setImageResource(R.drawable.gallery);
                } else {
                    effectsList.setVisibility(View.GONE);
                    effectsButton.setImageResource(R.drawable.effect);
                }
            }
        });

        framesList.addOnItemTouchListener(new RecyclerTouchListener(getApplicationContext(), framesList, new RecyclerTouchListener.ClickListener() {
            @Override
            public void onClick(View view, int position) {

                // The tapped position indexes frameIds directly, which works because the adapter's
                // sampleList was built from the same array.
                frameView.setImageResource(frameIds[position]);
                framesList.setVisibility(View.GONE);
                framesButton.setImageResource(R.drawable.frame);
            }

            @Override
            public void onLongClick(View view, int position) {
            }
        }));

        // Four rows scrolling sideways. The view cache is as large as the sticker count, 50, so
        // scrolled-away items are kept rather than rebound.
        StaggeredGridLayoutManager stickerLayoutManager = new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.HORIZONTAL);
        stickersList.setLayoutManager(stickerLayoutManager);
        stickerAdapter = new StickerAdapter();
        stickersList.setAdapter(stickerAdapter);
        // stickerIds is declared further down, but as an instance field it is set before onCreate
        // runs.
        stickersList.setItemViewCacheSize(stickerIds.length);

        stickersList.addOnItemTouchListener(new RecyclerTouchListener(getApplicationContext(), stickersList, new RecyclerTouchListener.ClickListener() {
            @Override
            public void onClick(View view, int position) {
                hideStickerBorders();
                hideTextBorders();
                // Each tap decodes the full sticker resource and adds a new clipart, so the same
                // sticker can be placed many times.
                final applicationstickerclipart sticker = new applicationstickerclipart(editactivity.this, BitmapFactory.decodeResource(getResources(), stickerIds[position]));
                stickerLayer.addView(sticker);
                sticker.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        hideTextBorders();
                        hideStickerBorders();
                    }
                });
            }

            @Override
            public void onLongClick(View view, int position) {
            }
        }));

        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });

        sampleAdapter = new FrameAdapter(this, null, sampleList, screenHeight, screenWidth, false);
        LinearLayoutManager frameLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        framesList.setLayoutManager(frameLayoutManager);
        framesList.setItemAnimator(new DefaultItemAnimator());
        // 8 dp in pixels for the current density; at density 3.0 that is 24 px, and the same
        // spacing is reused for the effects list.
        int spaceInPixels = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
        framesList.addItemDecoration(new SpaceItemDecoration(spaceInPixels));
        framesList.setAdapter(sampleAdapter);

        loadingDialog = new ProgressDialog(this);
        loadingDialog.setMessage("Loading..");
        loadingDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        loadingDialog.setCancelable(false);
        loadingDialog.setCanceledOnTouchOutside(false);

        filterThumbs = new ArrayList<ThumbnailItem>();
        filterAdapter = new FilterAdapter(this, filterThumbs, this);
        LinearLayoutManager effectLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        effectsList.setLayoutManager(effectLayoutManager);
        effectsList.setItemAnimator(new DefaultItemAnimator());
        effectsList.addItemDecoration(new SpaceItemDecoration(spaceInPixels));
        effectsList.setAdapter(filterAdapter);
        // With null, the thumbnails are built from the bundled effect image rather than the user's
        // photo.
        prepareThumbnail(null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Lists the font labels, each drawn in its own face by position, using the outer activity's
     * font fields; rows are screenHeight/14 tall.
     */
    class FontAdapter extends RecyclerView.Adapter<FontAdapter.FontHolder> {
        Context context;
        String[] fontnames;
        int screenWidth;
        int screenHeight;

        public FontAdapter(Context context, String[] fontNames, int screenHeight, int screenWidth) {
            fontnames = fontNames;
            this.context = context;
            this.screenHeight = screenHeight;
            this.screenWidth = screenWidth;
        }

        @Override
        public int getItemCount() {
            return fontnames.length;
        }

        @Override
        public void onBindViewHolder(FontHolder holder, int position) {
            holder.fontName.getLayoutParams().height = (screenHeight / 14);
            holder.fontName.setText(fontnames[position]);
            switch (position) {
                case 0: {
                    holder.fontName.setTypeface(font1);
                }
                break;
                case 1: {
                    holder.fontName.setTypeface(font2);
                }
                break;
                case 2: {
                    holder.fontName.setTypeface(font3);
                }
                break;
                case 3: {
                    holder.fontName.setTypeface(font4);
                }
                break;
                case 4: {
                    holder.fontName.setTypeface(font5);
                }
                break;
                case 5: {
                    holder.fontName.setTypeface(font6);
                }
                break;

                case 6: {
                    holder.fontName.setTypeface(font20);
                }
                break;
                case 7: {
                    holder.fontName.setTypeface(font8);
                }
                break;
                case 8: {
                    holder.fontName.setTypeface(font9);
                }
                break;
                case 9: {
                    holder.fontName.setTypeface(font10);
                }
                break;
                case 10: {
                    holder.fontName.setTypeface(font11);
                }
                break;
                case 11: {
                    holder.fontName.setTypeface(font12);
                }
                break;
                case 12: {
                    holder.fontName.setTypeface(font13);
                }
                break;
                case 13: {
                    holder.fontName.setTypeface(font14);
                }
                break;
                case 14: {
                    holder.fontName.setTypeface(font15);
                }
                break;
                case 15: {
                    holder.fontName.setTypeface(font16);
                }
                break;
                case 16: {
                    holder.fontName.setTypeface(font17);
                }
                break;
                case 17: {
                    holder.fontName.setTypeface(font18);
                }
                break;
                case 18: {
                    holder.fontName.setTypeface(font19);
                }
                break;
            }
        }

        @Override
        public FontHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View v = LayoutInflater.from(context).inflate(R.layout.fontview, viewGroup, false);
            return new FontHolder(v);
        }

        public class FontHolder extends RecyclerView.ViewHolder {
            TextView fontName;

            public FontHolder(View itemView) {
                super(itemView);
                fontName = itemView.findViewById(R.id.circleImg);
            }
        }
    }

    /**
     * Clears borders first so selection outlines are not captured, and deletes the temp camera
     * file. It then closes the lists and copies stickerLayer's drawing cache into a new bitmap,
     * which must happen before destroyDrawingCache frees the cache. The millisecond timestamp
     * gives each save a new file name.
     */
    public void save() {
        hideTextBorders();
        hideStickerBorders();
        tempFileDelete();
        framesList.setVisibility(View.GONE);
        effectsList.setVisibility(View.GONE);
        effectsButton.setImageResource(R.drawable.effect);
        framesButton.setImageResource(R.drawable.frame);
        textButton.setImageResource(R.drawable.text);
        galleryButton.setImageResource(R.drawable.gallery);

        stickerLayer.setDrawingCacheEnabled(true);
        stickerLayer.buildDrawingCache();
        Bitmap bitmap = Bitmap.createBitmap(stickerLayer.getDrawingCache());
        stickerLayer.destroyDrawingCache();
        String fileName = "Image-" + System.currentTimeMillis() + ".jpg";
        outputFile = new File(appFolder.getAbsolutePath(), fileName);
        if (outputFile.exists()) {
            outputFile.delete();
        }
        // saveImageToGallery throws if the JPEG is not written, and notifySystemGallery if the file
        // is missing. The catch below then skips both the savedImagePath update and the MediaStore
        // row, and OpenActivity still runs with the path from an earlier save, or null on the first
        // one.
        try {
            saveImageToGallery(outputFile, bitmap);
            notifySystemGallery(getApplicationContext(), outputFile);
            savedImagePath = outputFile.getAbsolutePath();
            StoreImageingallery(savedImagePath, editactivity.this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The preview opens only after an ad closes, or at once when no ad is loaded. The shared
        // ad from mainloadingactivity is tried first. interstitialAd exists only when that shared ad
        // was null in onCreate, and its own onAdClosed listener opens the preview.
        if (isOnline) {
            adCounter++;
            if (mainloadingactivity.interstitialAd != null && mainloadingactivity.interstitialAd.isLoaded()) {
                mainloadingactivity.interstitialAd.show();
                // The listener is attached right after show(); onAdClosed comes later on the UI
                // thread, so it is in place by then and opens the preview.
                mainloadingactivity.interstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        super.onAdClosed();
                        adShown = true;
                        OpenActivity();
                    }
                });
            } else if (interstitialAd != null && interstitialAd.isLoaded()) {
                interstitialAd.show();
            } else
                OpenActivity();
        } else
            OpenActivity();
    }

    /**
     * Writes the bitmap as a JPEG at quality 100 and returns the same File. A null bitmap throws,
     * and so does a failed write, before the "Image saved" toast.
     */
    public File saveImageToGallery(File bmpurl, Bitmap bmp) {

        if (bmp == null) {
            throw new IllegalArgumentException("bmp should not be null");
        }

        try {
            FileOutputStream fos = new FileOutputStream(bmpurl);
            // The compress result is checked only after the stream is flushed and closed, so a
            // false return still leaves the file closed before the IOException.
            boolean written = bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
            if (!written)
                throw new IOException("JPEG not written to " + bmpurl);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        Toast.makeText(getApplicationContext(), " Image saved", Toast.LENGTH_SHORT)
                .show();
        Log.e("Edit Screen",
                "saveImageToGallery: the path of bmp is " + bmpurl.getAbsolutePath());
        return bmpurl;
    }

    /**
     * commit writes synchronously to the "PROJECT_NAME" preferences file, which is separate from
     * the prefs field.
     */
    public void saveInSp(String key, int value) {
        final SharedPreferences sp = getApplicationContext().getSharedPreferences("PROJECT_NAME",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor ed;
        ed = sp.edit();
        ed.putInt(key, value);
        ed.commit();
    }

    /**
     * Deletes the shared camera file if one was set and still exists; with no file set it does
     * nothing.
     */
    public void tempFileDelete() {
        if (FrameFragment.cameraImageFile != null && FrameFragment.cameraImageFile.exists())
            FrameFragment.cameraImageFile.delete();
        if (FrameFragment.cameraImageFile != null && FrameFragment.cameraImageFile.exists())
            FrameFragment.cameraImageFile.delete();
    }

    /**
     * Draws one line at 80 px with the baseline at -ascent, so the glyph tops sit at y = 0. The
     * bitmap is the text width + 50 by ascent + descent + 30. For ascent -74, descent 20 and a 200
     * px text width, it is 250 x 124 with the baseline at 74.
     */
    public Bitmap textbitmapforclipart(String text, int textColor, Typeface typeface) {
        Paint paintText = new Paint();
        paintText.setTextSize(80);
        paintText.setColor(textColor);
        paintText.setTypeface(typeface);
        paintText.setTextAlign(Paint.Align.LEFT);
        paintText.setShadowLayer(shadowRadius, shadowDx, shadowDy, Color.BLACK);

        paintText.setAntiAlias(true);
        float baseline = -paintText.ascent();
        float width = paintText.measureText(text) + 50;
        float height = baseline + paintText.descent() + 30;
        Bitmap image = Bitmap.createBitmap((int) width, (int) height,
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(image);
        canvas.drawText(text, 0, baseline, paintText);
        return image;

    }

    /**
     * Needs a photo loaded, because it copies currentBitmap. The filtered copy is only shown and
     * currentBitmap is left unchanged, so the next filter starts from the unfiltered photo.
     */
    @Override
    public void onFilterSelected(Filter photoFilter) {
        filteredBitmap = currentBitmap.copy(Bitmap.Config.ARGB_8888, true);
        photoView.setImageBitmap(photoFilter.processFilter(filteredBitmap));
    }

    /**
     * Runs on a new thread. It makes a 100x100 thumbnail from the given bitmap, or from the
     * effectimage.png asset when it is null, and stops if that fails. It then fills
     * ThumbnailsManager's static list with an "Original" item plus one item per FilterPack filter
     * and processes them. The shared list is swapped on the UI thread.
     */
    public void prepareThumbnail(final Bitmap bitmap) {
        Runnable r = new Runnable() {
            public void run() {
                Bitmap thumbImage;
                if (bitmap == null) {
                    thumbImage = getBitmapFromAssets(editactivity.this, "effectimage.png", 100, 100);
                } else
                    thumbImage = Bitmap.createScaledBitmap(bitmap, 100, 100, false);
                if (thumbImage == null)
                    return;

                // The manager's list is static, so it is cleared first to avoid keeping thumbnails
                // from an earlier run.
                ThumbnailsManager.clearThumbs();
                ThumbnailItem original = new ThumbnailItem();
                original.image = thumbImage;
                original.filterName = "Original";
                ThumbnailsManager.addThumb(original);

                List<Filter> filters = FilterPack.getFilterPack(editactivity.this);

                for (Filter filter : filters) {
                    ThumbnailItem filterThumb = new ThumbnailItem();
                    filterThumb.image = thumbImage;
                    filterThumb.filter = filter;
                    filterThumb.filterName = filter.getName();
                    ThumbnailsManager.addThumb(filterThumb);
                }

                final List<ThumbnailItem> thumbs = ThumbnailsManager.processThumbs(editactivity.this);

                // The adapter's list may only be changed and refreshed on the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        filterThumbs.clear();
                        filterThumbs.addAll(thumbs);
                        Log.e("done here", "done here");
                        filterAdapter.notifyDataSetChanged();
                    }
                });
            }
        };

        new Thread(r).start();
    }

    /**
     * Binds each sticker as a square a sixth of the screen height (320 px on 1920); Glide loads it
     * and shows the placeholder while loading and on error.
     */
    class StickerAdapter extends RecyclerView.Adapter<StickerAdapter.StickerHolder> {
        LayoutInflater itemHolderLayout = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        @Override
        public int getItemCount() {
            return stickerIds.length;
        }

        @Override
        public void onBindViewHolder(StickerHolder holder, int position) {
            holder.stickerImage.getLayoutParams().width = screenHeight / 6;
            holder.stickerImage.getLayoutParams().height = screenHeight / 6;
            Glide.with(getApplicationContext())
                    .load(stickerIds[position])
                    .placeholder(R.drawable.placeholder)
                    .error(R.drawable.placeholder)
                    .into(holder.stickerImage);
        }

        @Override
        public StickerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = itemHolderLayout.inflate(R.layout.adapterforcomb, parent, false);
            return new StickerHolder(v);
        }


        class StickerHolder extends RecyclerView.ViewHolder {
            ImageView stickerImage;

            public StickerHolder(View itemView) {
                super(itemView);
                stickerImage = itemView.findViewById(R.id.image1);

            }
        }
    }

    /**
     * The 50 sticker drawables; the sticker adapter, the view cache size and the tap handler all
     * index into this array.
     */
    private int[] stickerIds = new int[]{R.drawable.sticker1, R.drawable.sticker2, R.drawable.sticker3,
            R.drawable.sticker4, R.drawable.sticker5,
            R.drawable.sticker6, R.drawable.sticker7,
            R.drawable.sticker8, R.drawable.sticker9,
            R.drawable.sticker10, R.drawable.sticker11, R.drawable.sticker12, R.drawable.sticker13, R.drawable.sticker14,
            R.drawable.sticker15, R.drawable.sticker16, R.drawable.sticker17
            , R.drawable.sticker18, R.drawable.sticker19, R.drawable.sticker20, R.drawable.sticker21, R.drawable.sticker22, R.drawable.sticker23, R.drawable.sticker24,
            R.drawable.sticker25, R.drawable.sticker26, R.drawable.sticker27, R.drawable.sticker28, R.drawable.sticker29, R.drawable.sticker30, R.drawable.sticker31,
            R.drawable.sticker32, R.drawable.sticker33, R.drawable.sticker34, R.drawable.sticker35, R.drawable.sticker36, R.drawable.sticker37, R.drawable.sticker38, R.drawable.sticker39, R.drawable.sticker40
            , R.drawable.sticker41, R.drawable.sticker42, R.drawable.sticker43, R.drawable.sticker44, R.drawable.sticker45, R.drawable.sticker46, R.drawable.sticker47,
            R.drawable.sticker48, R.drawable.sticker49, R.drawable.sticker50};
}
