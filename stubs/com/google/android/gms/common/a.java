package com.google.android.gms.common;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.IntentSender;

/**
 * Stand-in for the watch app's minified name of the data-layer library's connection result
 * (ConnectionResult). Holds a status code and, when the failure can be resolved by the user, the
 * intent that resolves it.
 */
public final class a {
    public static final int SUCCESS = 0;

    private final int statusCode;
    private final PendingIntent resolution;

    public a(int statusCode, PendingIntent resolution) {
        this.statusCode = statusCode;
        this.resolution = resolution;
    }

    /** hasResolution */
    public boolean a() {
        return statusCode != SUCCESS && resolution != null;
    }

    /** isSuccess */
    public boolean b() {
        return statusCode == SUCCESS;
    }

    /** startResolutionForResult */
    public void a(Activity activity, int requestCode) throws IntentSender.SendIntentException {
        if (a()) {
            activity.startIntentSenderForResult(resolution.getIntentSender(), requestCode, null, 0, 0, 0);
        }
    }

    @Override
    public String toString() {
        return "ConnectionResult{statusCode=" + statusCode + ", resolution=" + resolution + "}";
    }
}
