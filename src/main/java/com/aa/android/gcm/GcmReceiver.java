/*
 * Forwards each received broadcast to GcmService in this app by setting that component on the
 * received intent itself, so its extras reach the service. startWakefulService holds a wake lock
 * while the service starts, and the receiver then reports RESULT_OK.
 */
package com.aa.android.gcm;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.WakefulBroadcastReceiver;

import com.aa.android.util.Logger;

public class GcmReceiver extends WakefulBroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Logger.error("GcmReceiver", intent != null ? intent.getExtras() + "" : intent + "");
        ComponentName comp = new ComponentName(context.getPackageName(),
                GcmService.class.getName());
        startWakefulService(context, (intent.setComponent(comp)));
        setResultCode(Activity.RESULT_OK);
    }
}
