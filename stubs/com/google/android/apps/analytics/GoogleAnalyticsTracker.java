package com.google.android.apps.analytics;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the tracker of the old Google Analytics SDK for Android (a pre-Maven jar that no
 * served package holds). It sends nothing: started with an account, it logs each event it is
 * given; before start and after stop it drops them.
 */
public final class GoogleAnalyticsTracker {
    private static final String TAG = "GoogleAnalyticsTracker";
    private static final GoogleAnalyticsTracker INSTANCE = new GoogleAnalyticsTracker();
    private volatile String accountId;

    private GoogleAnalyticsTracker() {
    }

    public static GoogleAnalyticsTracker getInstance() {
        return INSTANCE;
    }

    public void start(String accountId, int dispatchPeriod, Context context) {
        this.accountId = accountId;
    }

    public void stop() {
        accountId = null;
    }

    public void trackEvent(String category, String action, String label, int value) {
        if (accountId != null) {
            Log.d(TAG, "event " + category + "/" + action + " (" + label + ", " + value + ")");
        }
    }
}
