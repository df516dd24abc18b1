package com.tl.uic.util;

import android.util.Log;

/**
 * Diagnostics of the recording library itself, written to logcat.
 */
public final class LogInternal {
    private static final String TAG = "Tealeaf";

    private LogInternal() {
    }

    public static void log(String message) {
        Log.d(TAG, String.valueOf(message));
    }

    public static void logException(Throwable throwable, String message) {
        Log.e(TAG, String.valueOf(message), throwable);
    }
}
