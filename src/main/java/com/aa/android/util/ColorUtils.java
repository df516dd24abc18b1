package com.aa.android.util;

import android.graphics.Color;

/**
 * Color helpers of the app's own (the androidx ColorUtils covers blending and alpha).
 */
public final class ColorUtils {

    /** The darkening a fully open sheet gives the status bar color. */
    private static final float DEFAULT_DARKEN_FACTOR = 0.6f;

    private ColorUtils() {
    }

    public static int darken(int color) {
        return darken(color, DEFAULT_DARKEN_FACTOR);
    }

    /**
     * The color with its red, green and blue scaled down by factor (0 keeps it, 1 gives black);
     * alpha stays.
     */
    public static int darken(int color, float factor) {
        float keep = 1f - Math.max(0f, Math.min(1f, factor));
        return Color.argb(Color.alpha(color), Math.round(Color.red(color) * keep),
                Math.round(Color.green(color) * keep), Math.round(Color.blue(color) * keep));
    }
}
