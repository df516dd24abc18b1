package android.support.v4.view;

import android.view.View;

/**
 * Stand-in for the watch app's minified name of the support library's ViewCompat; the platform's
 * View does the work.
 */
public final class be {
    private be() {
    }

    /** postInvalidateOnAnimation */
    public static void d(View view) {
        view.postInvalidateOnAnimation();
    }

    /** postOnAnimation */
    public static void a(View view, Runnable action) {
        view.postOnAnimation(action);
    }
}
