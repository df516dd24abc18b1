package com.aa.android;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

/**
 * Starts the app's services from code that may run while the app is in the background. Where the
 * system refuses a background start (Android 8 and later), the start is skipped and logged rather
 * than crashing the caller; services that must run then are enqueued as jobs by their callers.
 */
public final class BackgroundService {
    private static final String TAG = "BackgroundService";

    private BackgroundService() {
    }

    public static void startService(Context context, Intent intent) {
        try {
            context.startService(intent);
        } catch (IllegalStateException notAllowedInBackground) {
            Log.w(TAG, "Service not started while in the background: " + intent.getComponent(), notAllowedInBackground);
        }
    }
}
