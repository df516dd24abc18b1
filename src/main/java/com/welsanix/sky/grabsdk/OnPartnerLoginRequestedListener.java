package com.welsanix.sky.grabsdk;

import android.app.Activity;

/**
 * Host app hook for "log in with the partner": the host signs the user in and answers through
 * detailsListener.
 */
public interface OnPartnerLoginRequestedListener {
    void onPartnerLoginRequested(Activity activity, String loginHint, OnPartnerLoginDetailsListener detailsListener);
}
