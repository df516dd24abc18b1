package com.aa.android;

/**
 * Small null-safe checks used by the watch app's screens and views.
 */
public final class CommonUtils {
    private CommonUtils() {
    }

    /**
     * True for null or empty text.
     */
    public static boolean isEmpty(final CharSequence text) {
        return text == null || text.length() == 0;
    }

    /**
     * True when both are null or a equals b.
     */
    public static boolean equal(final Object a, final Object b) {
        return a == null ? b == null : a.equals(b);
    }
}
