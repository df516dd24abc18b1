/*
 * Reacts to a broadcast by logging it and starting MbpWidgetOrientationService with an explicit
 * intent that carries no extras, so each received broadcast makes one start request for that
 * service.
 */
package com.aa.android.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.aa.android.services.MbpWidgetOrientationService;
import com.aa.android.util.Logger;

public class OrientationChangeReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Logger.debug("AAppOrientationChangeReceiver","Orientation Changed");


        Intent newIntent = new Intent(context, MbpWidgetOrientationService.class);

        context.startService(newIntent);

    }
}
