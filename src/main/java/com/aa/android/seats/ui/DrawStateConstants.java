package com.aa.android.seats.ui;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;

/**
 * Draw state constants class to house globally accessible zoom constants
 */
@StabilityInferred(parameters = 0)
public final class DrawStateConstants {
    public static final int $stable = 0;

    /**
     * A multiplier corresponding to the max amount to manually zoom into a seatmap
     */
    public static final float DEFAULT_MAX_ZOOM = 1.5F;

    /**
     * Default amount to scale
     */
    public static final float DEFAULT_ZOOM_AMOUNT = 0.5F;

    /**
     * A multiplier corresponding to the acceptable minimum amount to manually zoom out of a seatmap
     */
    public static final float MIN_ZOOM = 1.0F;

    @NotNull
    public static final DrawStateConstants INSTANCE = new DrawStateConstants();

    private DrawStateConstants() {}
}
