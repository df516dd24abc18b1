/*
 * When the instance ID token is refreshed, starts the push registration service to resync this
 * device's registrations, then logs the call.
 */
package com.aa.android.services.push;

import com.aa.android.util.DebugLog;
import com.google.android.gms.iid.InstanceIDListenerService;

public class AAInstanceIDService extends InstanceIDListenerService {
    private static final String TAG = AAInstanceIDService.class.getSimpleName();

    @Override
    public void onTokenRefresh() {
        new PushRegistrationService.Builder(this).toSyncDevice().start();
        DebugLog.d(TAG, "onTokenRefresh called.");
    }
}
