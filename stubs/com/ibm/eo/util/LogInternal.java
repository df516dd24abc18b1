package com.ibm.eo.util;

import android.util.Log;

/**
 * Stand-in for the internal log of the (unavailable) EO core library; writes to logcat.
 */
public final class LogInternal {
    private static final String TAG = "EOCore";

    private LogInternal() {
    }

    public static void log(String message) {
        Log.d(TAG, String.valueOf(message));
    }
}
