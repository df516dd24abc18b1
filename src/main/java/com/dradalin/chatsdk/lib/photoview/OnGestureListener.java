/*
 * Receives gesture callbacks: drag offsets, fling start points with velocities, and scale factor
 * around a focus point.
 */
package com.dradalin.chatsdk.lib.photoview;

interface OnGestureListener {
    void onDrag(float dx, float dy);

    void onFling(float startX, float startY, float velocityX, float velocityY);

    void onScale(float scaleFactor, float focusX, float focusY);
}
