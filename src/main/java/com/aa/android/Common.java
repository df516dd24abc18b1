/*
 * Shared startup step: initialize hands the application context, not the caller's context, to
 * Torvolix and then sets a WearLogger as its logger.
 */
package com.aa.android;

import android.content.Context;

import androidx.annotation.NonNull;

import com.aa.android.torvolix.Torvolix;
import com.aa.android.util.WearLogger;

/**
 * Contains common initialization.
 */
public final class Common {
    private static final String TAG = "Common";

    private Common() { }

    public static void initialize(@NonNull Context context, final boolean isDebug) {
        Torvolix.initialize(context.getApplicationContext());
        Torvolix.setLogger(new WearLogger());
    }
}
