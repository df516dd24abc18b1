package com.aa.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.cardview.widget.CardView;

/**
 * The app's card container in layouts. With {@link #setAllowSwipeToMove} on, a vertical drag that
 * starts over the card's content is taken by the card itself, so the touch listener that moves the
 * card (e.g. a DragViewTouchListener) sees the whole gesture.
 */
public class AACardView extends CardView {

    private boolean allowSwipeToMove;
    private float downY;

    public AACardView(Context context) {
        super(context);
    }

    public AACardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AACardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setAllowSwipeToMove(boolean allowSwipeToMove) {
        this.allowSwipeToMove = allowSwipeToMove;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (allowSwipeToMove) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downY = event.getRawY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (Math.abs(event.getRawY() - downY) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                        return true;
                    }
                    break;
                default:
                    break;
            }
        }
        return super.onInterceptTouchEvent(event);
    }
}
