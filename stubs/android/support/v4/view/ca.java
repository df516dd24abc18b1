package android.support.v4.view;

import android.view.ViewConfiguration;

/**
 * Stand-in for the watch app's minified name of the support library's ViewConfigurationCompat;
 * the platform's ViewConfiguration does the work.
 */
public final class ca {
    private ca() {
    }

    /** getScaledPagingTouchSlop */
    public static int a(ViewConfiguration configuration) {
        return configuration.getScaledPagingTouchSlop();
    }
}
