package com.aa.android.push.gcm;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.WakefulBroadcastReceiver;

import com.aa.android.util.DebugLog;

/**
 * Routes every GCM broadcast to GcmMessageHandlerService. The device is kept awake until the
 * service has started.
 */
public class GcmMessageReceiver extends WakefulBroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Explicitly specify that GcmMessageHandlerService will handle the intent.
        DebugLog.e("GcmReceiver",intent == null ? intent + "" : intent.getExtras() + "");

        // The component is set explicitly so the intent is delivered to this package's service.
        ComponentName comp = new ComponentName(context.getPackageName(), GcmMessageHandlerService.class.getName());
// Start the service, keeping the device awake while it is launching.
        intent.setComponent(comp);
        startWakefulService(context, intent);
        // Reports RESULT_OK back to the ordered broadcast.
        setResultCode(Activity.RESULT_OK);
    }


}
