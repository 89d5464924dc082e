/*
 * start() takes the activity class from the package manager's launch intent, so the test names
 * none. setup() carries it through create, start and resume. The sleep and the looper idle then
 * let posted work land before screenshot() draws the decor view into a bitmap and saves it.
 */
package com.garterex.editor.newyearphotoframes.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The app's start under Robolectric: launches the manifest's launcher activity as Android does
 * and writes what its screen shows to target/editor.png. Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class StartEditor {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // getLaunchIntentForPackage gives null when no launcher activity is declared, and the next
        // line then throws.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity activity = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        // The effects list fills on a background thread, then posts to the main thread.
        Thread.sleep(2000);
        // Runs the tasks already posted to the main looper; anything the background thread posts
        // after the sleep is missed.
        shadowOf(Looper.getMainLooper()).idle();
        screenshot(activity.getWindow().getDecorView(), "editor.png");
    }

    static void screenshot(View view, String name) throws Exception {
        // Throws if the view has zero width or height.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        File file = new File(System.getProperty("user.dir"), "target/" + name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen written to " + file);
    }
}
