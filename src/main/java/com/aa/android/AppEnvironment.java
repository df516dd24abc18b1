package com.aa.android;

import android.content.Context;

/**
 * Which program of the app is running (the phone app or the watch app) and its application
 * context, set once when the program starts.
 */
public final class AppEnvironment {
    private static volatile Context appContext;
    private static volatile boolean phone;

    private AppEnvironment() {
    }

    /**
     * @param isPhone true for the phone app, false for the watch app
     */
    public static void init(final Context context, final boolean isPhone) {
        appContext = context.getApplicationContext();
        phone = isPhone;
    }
}
