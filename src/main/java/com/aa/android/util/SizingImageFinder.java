package com.aa.android.util;

import android.graphics.Bitmap;

/**
 * An {@link ImageFinder} that also gives the image a set is sized by.
 */
public interface SizingImageFinder extends ImageFinder {

    /** The image whose size the other images of the set are drawn to; null when none. */
    Bitmap getSizingImage(String imageSet);
}
