package com.aa.android.util;

import android.content.Context;

import com.aa.android.wear.analytics.WearAnalytics;
import com.aa.android.wear.events.WearEvents;

/**
 * The watch app's analytics: each screen view goes to the phone as an analytics message, and the
 * phone reports it as a state.
 */
public final class WearTracker {
    private Context context;

    WearTracker() {
    }

    public void init(final Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * @param screenNameId string resource holding the screen's analytics name
     */
    public void trackScreen(final int screenNameId) {
        final WearAnalytics analytics = new WearAnalytics.Builder()
                .setType(WearAnalytics.TYPE_STATE)
                .setTag(context.getString(screenNameId))
                .build();
        WearEvents.Message.Analytics.send(context, analytics);
    }
}
