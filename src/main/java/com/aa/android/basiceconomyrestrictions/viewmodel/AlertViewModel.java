/*
 * Reads a list of reservation alerts from an extras bundle, serves them by count and position, and
 * logs a screen-view event for the basic economy alert popup.
 */
package com.aa.android.basiceconomyrestrictions.viewmodel;

import android.os.Bundle;

import androidx.lifecycle.ViewModel;

import com.aa.android.event.Event;
import com.aa.android.event.EventUtils;
import com.aa.android.event.Screen;
import com.aa.android.model.reservation.Alert;

import java.util.ArrayList;

public class AlertViewModel extends ViewModel {

    /**
     * Stays null until parseExtras finds a bundle, and becomes null again if the bundle has no
     * list under that key.
     */
    private ArrayList<Alert> mAlerts;

    public int getAlertCount() {
        return (mAlerts != null) ? mAlerts.size() : 0;
    }

    public Alert getAlert(int index) {
        // Throws if no list was parsed or the index is out of range, so callers should bound index
        // by getAlertCount, which reports 0 for a null list.
        return mAlerts.get(index);
    }

    public void parseExtras(Bundle extras) {
        if (extras != null) {
            mAlerts = extras.getParcelableArrayList("com.aa.android.alerts");
        }
    }

    public void sendPopupAnalytics() {
        EventUtils.trackEvent(new Event.ScreenView(Screen.BASIC_ECONOMY_ALERT, null));
    }
}
