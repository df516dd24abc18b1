package com.aa.android.util;

/**
 * A screen that tells how the app's standard visuals are applied to it.
 */
public interface StandardVisualsOwner {

    /** True when the screen draws behind a translucent status bar. */
    boolean needsTranslucentStatusBar();
}
