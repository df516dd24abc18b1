package com.aa.android.listener;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

/**
 * Lets the user drag the view it is set on, horizontally and/or vertically, by moving the view's
 * translation with the finger. The {@link TouchListener} hears the start, each move and the end
 * of a drag (and decides, e.g., whether to dismiss the view or let it snap back).
 */
public class DragViewTouchListener implements View.OnTouchListener {

    /** Hears the phases of a drag. */
    public interface TouchListener {
        void onStartTouch(MotionEvent event);

        void onEndTouch(MotionEvent event);

        void onMove(MotionEvent event);
    }

    private final boolean mDragHorizontal;
    private final boolean mDragVertical;
    private final TouchListener mListener;
    private float mStartRawX;
    private float mStartRawY;
    private float mStartTranslationX;
    private float mStartTranslationY;

    public DragViewTouchListener(boolean dragHorizontal, boolean dragVertical, TouchListener listener) {
        mDragHorizontal = dragHorizontal;
        mDragVertical = dragVertical;
        mListener = listener;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mStartRawX = event.getRawX();
                mStartRawY = event.getRawY();
                mStartTranslationX = view.getTranslationX();
                mStartTranslationY = view.getTranslationY();
                if (mListener != null) {
                    mListener.onStartTouch(event);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mDragHorizontal) {
                    view.setTranslationX(mStartTranslationX + event.getRawX() - mStartRawX);
                }
                if (mDragVertical) {
                    view.setTranslationY(mStartTranslationY + event.getRawY() - mStartRawY);
                }
                if (mListener != null) {
                    mListener.onMove(event);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mListener != null) {
                    mListener.onEndTouch(event);
                }
                return true;
            default:
                return false;
        }
    }
}
