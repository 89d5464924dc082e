/*
 * Process-wide static indices that both start at 0; the tests set them back to 0 after each run.
 */
package com.garterex.editor.newyearphotoframes.app;

/**
 * The editor's current choices: the colour swatch marked in the text panel and the frame shown
 * when the editor opens.
 */
public class Selection {
    public static int colorPosition = 0;
    public static int framePosition = 0;
}
