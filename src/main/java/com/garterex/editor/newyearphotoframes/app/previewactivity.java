/*
 * Fills its content with one ImageView showing the file at the path given in "previewimage". If
 * the file cannot be decoded, decodeFile returns null and the view shows nothing.
 */
package com.garterex.editor.newyearphotoframes.app;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;

/**
 * Shows the saved image whose path comes under the extra "previewimage".
 */
public class previewactivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageView previewImage = new ImageView(this);
        previewImage.setImageBitmap(BitmapFactory.decodeFile(getIntent().getStringExtra("previewimage")));
        setContentView(previewImage);
    }
}
