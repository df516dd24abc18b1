/*
 * Lays out a screen's content. When a TouchListener is set, it reports each gesture's start, moves
 * and end to the listener from dispatchTouchEvent, before normal dispatch runs. The listener only
 * observes: events still reach the children and the coordinator's own handling unchanged.
 */
package com.aa.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

/**
 * The coordinator layout that holds an activity's content frame (content_frame_coordinator), so
 * snackbars and app bars coordinate with the screen content.
 */
public class AACoordinatorLayout extends CoordinatorLayout {

    public AACoordinatorLayout(Context context) {
        super(context);
    }

    public AACoordinatorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AACoordinatorLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Told about every touch gesture on the layout before its children see it. */
    public interface TouchListener {
        void onStartTouch(MotionEvent ev);

        void onMove(MotionEvent ev);

        void onEndTouch(MotionEvent ev);
    }

    private TouchListener touchListener;

    public void setTouchListener(TouchListener touchListener) {
        this.touchListener = touchListener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // dispatchTouchEvent runs for every event that reaches this layout, including ones a child
        // then consumes, so the listener sees the whole gesture.
        if (touchListener != null) {
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    touchListener.onStartTouch(ev);
                    break;
                case MotionEvent.ACTION_MOVE:
                    touchListener.onMove(ev);
                    break;
                // A cancel also counts as an end, so the listener still gets onEndTouch when the
                // gesture is taken away from this layout.
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    touchListener.onEndTouch(ev);
                    break;
                default:
                    break;
            }
        }
        return super.dispatchTouchEvent(ev);
    }
}
