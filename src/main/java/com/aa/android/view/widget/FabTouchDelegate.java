/*
 * Widens the touch target of a delegate view. A gesture that goes down inside a given rectangle is
 * captured, and every later event of that gesture is forwarded to the delegate. Each forwarded
 * event is moved to the delegate's center while it stays within the rectangle grown by the touch
 * slop, or to a point above and left of the delegate otherwise. The delegate therefore judges the
 * press by these rectangles, not by its own size.
 */
package com.aa.android.view.widget;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.TouchDelegate;
import android.view.View;
import android.view.ViewConfiguration;

public class FabTouchDelegate extends TouchDelegate {
    private final Rect mBounds;
    private final Rect mSlopBounds;
    private final View mDelegateView;
    private final int mSlop;
    private boolean mDelegateTargeted;

    public FabTouchDelegate(Rect bounds, View delegateView) {
        super(bounds, delegateView);
        mBounds = bounds;
        mSlop = ViewConfiguration.get(delegateView.getContext()).getScaledTouchSlop();
        mSlopBounds = new Rect(bounds);
        // A negative inset grows the rectangle: bounds 0,0,100,100 with a slop of 8 give
        // -8,-8,108,108.
        mSlopBounds.inset(-mSlop, -mSlop);
        mDelegateView = delegateView;
    }

    public void setBounds(int left, int top, int right, int bottom) {
        // Changes the same Rect object that was passed to the constructor, so the caller's
        // rectangle changes too; the slop rectangle is then rebuilt from it.
        mBounds.set(left, top, right, bottom);
        mSlopBounds.set(mBounds);
        mSlopBounds.inset(-mSlop, -mSlop);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean sendToDelegate = false;
        boolean hit = true;
        int touchX = (int) event.getX();
        int touchY = (int) event.getY();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Only DOWN decides capture; later events follow this flag wherever they land.
                mDelegateTargeted = mBounds.contains(touchX, touchY);
                sendToDelegate = mDelegateTargeted;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_MOVE:
                sendToDelegate = mDelegateTargeted;
                if (sendToDelegate) {
                    // MOVE and UP events only count as a hit while inside the slop bounds.
                    hit = mSlopBounds.contains(touchX, touchY);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                // CANCEL is still forwarded, and only then does capture end.
                sendToDelegate = mDelegateTargeted;
                mDelegateTargeted = false;
                break;
        }

        if (sendToDelegate) {
            final View delegateView = mDelegateView;
            if (hit) {
                // Send the touch to the center of the view so it's considered in bounds.
                event.setLocation(delegateView.getWidth() / 2, delegateView.getHeight() / 2);
            } else {
                // Send a point outside the view
                event.setLocation(-(mSlop * 2), -(mSlop * 2));
            }
            return delegateView.dispatchTouchEvent(event);
        }
        // Uncaptured gestures, and actions other than those handled above, are left to the caller.
        return false;
    }
}
