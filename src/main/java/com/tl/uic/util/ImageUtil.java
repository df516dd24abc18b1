package com.tl.uic.util;

/**
 * Format of the screen images the recording sends.
 */
public final class ImageUtil {
    private static final String IMAGE_TYPE = "jpg";

    private ImageUtil() {
    }

    /**
     * File extension of the images, which are JPEG.
     */
    public static String getImageType() {
        return IMAGE_TYPE;
    }
}
