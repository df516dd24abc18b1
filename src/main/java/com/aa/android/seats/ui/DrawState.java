package com.aa.android.seats.ui;

import android.graphics.Canvas;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

/**
 * What a {@link DrawStateView} hands its scrolling, drawing, sizing and touches to.
 */
public interface DrawState extends View.OnTouchListener {

    int computeHorizontalScrollExtent();

    int computeHorizontalScrollOffset();

    int computeHorizontalScrollRange();

    void computeScroll();

    int computeVerticalScrollExtent();

    int computeVerticalScrollOffset();

    int computeVerticalScrollRange();

    void draw(Canvas canvas);

    RectF getContentBounds();

    void onSizeChanged(int width, int height, int oldWidth, int oldHeight);

    @Override
    boolean onTouch(View view, MotionEvent motionEvent);

    void setBottomOffset(int bottomOffset);

    void scale(float scale);

    /**
     * Re-reads the drawn items' data from their source (e.g. seat images and highlights).
     */
    void update();
}
