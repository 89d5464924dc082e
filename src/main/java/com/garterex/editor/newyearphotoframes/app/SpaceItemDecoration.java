/*
 * Gives every item the same inset on all four sides, so neighbours end up twice the space apart.
 * With space 8 there is a 16 px gap between items and 8 px at the list's edges.
 */
package com.garterex.editor.newyearphotoframes.app;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Puts the given number of pixels around each item of a list.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    int space;

    public SpaceItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(space, space, space, space);
    }
}
