package com.aa.android.listener;

/**
 * A view that follows the scale and scroll of a zoomable drawing (e.g. the seat map's column
 * header and legend following DrawStateGestureParent).
 */
public interface AAOnScaleGestureListener {

    /** The drawing was laid out at width x height with this base scale. */
    void setSize(int width, int height, float scale);

    /**
     * The visible part moved or zoomed: isDown while a gesture is in progress, left/top the
     * scroll offset, toDraw* the visible rectangle in drawing coordinates, sx/sy the current
     * scale.
     */
    void updateViewport(boolean isDown, float left, float top, float toDrawLeft, float toDrawTop,
                        float toDrawRight, float toDrawBottom, float sx, float sy);
}
