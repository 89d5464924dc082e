/*
 * A sticker whose select records it in its own static current field, which hides the parent's
 * field. Touching text therefore leaves applicationstickerclipart.current unchanged.
 */
package com.garterex.editor.newyearphotoframes.app;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * The text on the picture: handled like a sticker, showing the rendered text bitmap.
 */
public class applicationtextclipart extends applicationstickerclipart {
    public static applicationtextclipart current;

    public applicationtextclipart(Context context, Bitmap bitmap) {
        super(context, bitmap);
    }

    @Override
    protected void select() {
        current = this;
    }
}
