// Replacement for the photo filter library's FilterPack, written for this editor: a few colour
// matrix filters, each changing a picture in its own visible way.
package com.zomato.photofilters;

import android.content.Context;
import android.graphics.ColorMatrix;

import com.zomato.photofilters.imageprocessors.Filter;

import java.util.ArrayList;
import java.util.List;

public class FilterPack {

    /**
     * The library's own pack returns differently named filters built from tone curves and other
     * subfilters, not from colour matrices.
     */
    public static List<Filter> getFilterPack(Context context) {
        List<Filter> filters = new ArrayList<>();
        ColorMatrix grey = new ColorMatrix();
        grey.setSaturation(0);
        filters.add(new Filter("Grey", grey));
        ColorMatrix sepia = new ColorMatrix();
        sepia.setSaturation(0);
        ColorMatrix brown = new ColorMatrix();
        brown.setScale(1f, 0.85f, 0.6f, 1f);
        sepia.postConcat(brown);
        filters.add(new Filter("Sepia", sepia));
        filters.add(new Filter("Invert", new ColorMatrix(new float[]{
                -1, 0, 0, 0, 255,
                0, -1, 0, 0, 255,
                0, 0, -1, 0, 255,
                0, 0, 0, 1, 0})));
        ColorMatrix vivid = new ColorMatrix();
        vivid.setSaturation(2);
        filters.add(new Filter("Vivid", vivid));
        ColorMatrix cool = new ColorMatrix();
        cool.setScale(0.8f, 1f, 1.25f, 1f);
        filters.add(new Filter("Cool", cool));
        return filters;
    }
}
