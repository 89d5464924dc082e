// Replacement for the photo filter library's ThumbnailItem, written for this editor: one entry of
// the effects list. An unset filter is a Filter that changes nothing.
package com.zomato.photofilters.utils;

import android.graphics.Bitmap;

import com.zomato.photofilters.imageprocessors.Filter;

public class ThumbnailItem {
    public String filterName;
    public Bitmap image;
    public Filter filter = new Filter();
}
