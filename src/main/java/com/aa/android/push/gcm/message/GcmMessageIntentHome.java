/*
 * Matcher that ignores the registration, reservation and payload and always returns the home
 * screen start intent, with the boolean flag set to true.
 */
package com.aa.android.push.gcm.message;

import android.app.PendingIntent;
import android.content.Context;
import android.support.annotation.Nullable;

import com.aa.android.model.database.Reservation;
import com.aa.android.network.api.push.model.GcmMessage;
import com.aa.android.network.database.model.PushRegistration;
import com.aa.android.view.HomeActivity;

public class GcmMessageIntentHome implements GcmMessageIntentMatcher {
    @Nullable
    @Override
    public PendingIntent getIntent(Context context, PushRegistration pushRegistration, Reservation reservation, GcmMessage gcmMessage) {
        return HomeActivity.getActivityStartIntent(context, true);
    }
}
