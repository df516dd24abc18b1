package com.aa.android.torvolix;

import android.content.Context;

import androidx.annotation.NonNull;

import com.aa.android.torvolix.util.Logger;

/**
 * Entry point of the watch data-layer library: the app initializes it once with its application
 * context and gives it the logger it writes through.
 */
public final class Torvolix {
    private static Context sContext;
    private static Logger sLogger;

    private Torvolix() { }

    public static void initialize(@NonNull Context context) {
        sContext = context.getApplicationContext();
    }

    public static void setLogger(Logger logger) {
        sLogger = logger;
    }
}
