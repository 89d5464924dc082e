/*
 * Static slots shared across screens for as long as the process lives; any reader sees whatever
 * was last written.
 */
package com.garterex.editor.newyearphotoframes.app;

import android.graphics.Bitmap;

import java.io.File;

/**
 * Holds the camera's temp file and a photo handed to the editor before it opens (null when none).
 */
public class FrameFragment {
    public static File cameraImageFile;
    public static Bitmap frameBitmap;
}
