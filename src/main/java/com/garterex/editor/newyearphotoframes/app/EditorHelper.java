/*
 * Holds the Context given at construction and nothing else.
 */
package com.garterex.editor.newyearphotoframes.app;

import android.content.Context;

public class EditorHelper {
    Context context;

    public EditorHelper(Context context) {
        this.context = context;
    }
}
