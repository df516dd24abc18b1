package android.support.v4.view;

import android.view.MotionEvent;

/**
 * Stand-in for the watch app's minified name of the support library's MotionEventCompat; the
 * platform's MotionEvent does the work.
 */
public final class ak {
    private ak() {
    }

    /** getActionIndex */
    public static int b(MotionEvent event) {
        return event.getActionIndex();
    }

    /** getPointerId */
    public static int b(MotionEvent event, int pointerIndex) {
        return event.getPointerId(pointerIndex);
    }

    /** getX */
    public static float c(MotionEvent event, int pointerIndex) {
        return event.getX(pointerIndex);
    }

    /** getY */
    public static float d(MotionEvent event, int pointerIndex) {
        return event.getY(pointerIndex);
    }
}
