// Replacement for the photo filter library's ThumbnailsManager, written for this editor: collects
// thumbnails and runs each image, on a copy, through its own filter.
package com.zomato.photofilters.utils;

import android.content.Context;
import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

public class ThumbnailsManager {
    static List<ThumbnailItem> thumbnails = new ArrayList<>();

    public static void addThumb(ThumbnailItem thumbnailItem) {
        thumbnails.add(thumbnailItem);
    }

    public static void clearThumbs() {
        thumbnails.clear();
    }

    public static List<ThumbnailItem> processThumbs(Context context) {
        List<ThumbnailItem> processed = new ArrayList<>();
        for (ThumbnailItem thumbnail : thumbnails) {
            thumbnail.image = thumbnail.filter.processFilter(thumbnail.image.copy(Bitmap.Config.ARGB_8888, true));
            processed.add(thumbnail);
        }
        return processed;
    }
}
