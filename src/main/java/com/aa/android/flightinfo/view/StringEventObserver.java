/*
 * Observer for string values that starts one of two static activity flows. The shared instance
 * with id 0 opens a bridged web view with the string, and id 1, or any other id, passes the string
 * to the activity's other start method.
 */
package com.aa.android.flightinfo.view;

import androidx.lifecycle.Observer;

public final class StringEventObserver implements Observer {
    public static final StringEventObserver START_BRIDGED_WEB_VIEW = new StringEventObserver(0);
    public static final StringEventObserver START_CONTACT_AMERICAN = new StringEventObserver(1);
    public final int observerId;

    public StringEventObserver(int observerId) {
        this.observerId = observerId;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.observerId) {
            case 0:
                AAFlightcardActivity.startBridgedWebView((String) obj);
                return;
            default:
                AAFlightcardActivity.startContactAmerican((String) obj);
                return;
        }
    }
}
