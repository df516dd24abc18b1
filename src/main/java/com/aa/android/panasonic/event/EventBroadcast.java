/*
 * Maps each broadcast kind, media player or system, to its intent action string and an
 * IntentFilter for that action, built once per constant so receivers can register with it.
 */
package com.aa.android.panasonic.event;

import aero.panasonic.inflight.services.InFlightIntentActions;

import android.content.IntentFilter;

public enum EventBroadcast {
    MEDIAPLAYER(InFlightIntentActions.ACTION_MEDIAPLAYER_EVENT),
    SYSTEM(InFlightIntentActions.ACTION_SYSTEM_EVENT);

    private final String mAction;
    private final IntentFilter mIntentFilter;

    EventBroadcast(final InFlightIntentActions action) {
        mAction = action.getIntentAction();
        mIntentFilter = new IntentFilter(mAction);
    }

    public String intentAction() {
        return mAction;
    }

    public IntentFilter intentFilter() {
        return mIntentFilter;
    }
}
