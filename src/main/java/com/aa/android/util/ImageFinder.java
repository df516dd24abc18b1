package com.aa.android.util;

import android.graphics.Bitmap;

/**
 * Finds a downloaded image by its set and key (e.g. the seat map's cabin images).
 */
public interface ImageFinder {

    /** The image, or null when the set has none under that key. */
    Bitmap getImageForKey(String imageSet, String key);
}
