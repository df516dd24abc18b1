package com.aa.android;

/**
 * Attribute sets of the app's own views, for obtainStyledAttributes: index i of each array is the
 * attribute that TypedArray index i reads.
 */
public final class Styleable {
    private Styleable() {
    }

    /**
     * Index 0: ambientDrawable, the drawable shown in ambient mode.
     */
    public static final int[] AmbientImageView = R.styleable.AmbientImageView;
}
