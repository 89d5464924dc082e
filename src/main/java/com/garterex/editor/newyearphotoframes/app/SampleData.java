/*
 * A mutable pair of a drawable resource id and a selected flag, which FrameAdapter reads when
 * binding rows.
 */
package com.garterex.editor.newyearphotoframes.app;

/**
 * One entry of the frames list: the frame's drawable id and whether it is marked as selected.
 */
public class SampleData {
    public int image;
    public boolean selected;

    public SampleData(int image, boolean selected) {
        this.image = image;
        this.selected = selected;
    }
}
