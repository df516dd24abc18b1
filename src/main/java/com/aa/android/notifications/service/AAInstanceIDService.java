/*
 * Reacts to Firebase instance ID token refreshes by queueing a push-device sync through
 * JobIntentServiceHelper, handing the refresh to the Airship SDK, and then writing a debug log
 * entry.
 */
package com.aa.android.notifications.service;

import com.aa.android.aabase.util.DebugLog;
import com.aa.android.util.JobIntentServiceHelper;
import com.aa.android.util.intent.IntentFactory;
import com.google.firebase.iid.FirebaseInstanceIdService;
import com.urbanairship.push.fcm.AirshipFirebaseInstanceIdService;

public class AAInstanceIDService extends FirebaseInstanceIdService {

    private static final String TAG = AAInstanceIDService.class.getSimpleName();

    @Override
    public void onTokenRefresh() {
        JobIntentServiceHelper.enqueueWork(this, IntentFactory.fromAction("com.aa.android.action.sync_push_device", null));
        // Forwarded so Airship processes the new token too, alongside the app's own device sync.
        AirshipFirebaseInstanceIdService.processTokenRefresh(this);
        DebugLog.d(TAG, "onTokenRefresh called.");
    }

}
