/*
 * Contract for choosing the PendingIntent that a push notification launches, given the
 * registration, the matching reservation and the message. Implementations may return null when
 * they cannot build one.
 */
package com.aa.android.push.gcm.message;

import android.app.PendingIntent;
import android.content.Context;
import android.support.annotation.Nullable;

import com.aa.android.model.database.Reservation;
import com.aa.android.network.api.push.model.GcmMessage;
import com.aa.android.network.database.model.PushRegistration;

public interface GcmMessageIntentMatcher {
    @Nullable
    PendingIntent getIntent(Context context, PushRegistration pushRegistration, Reservation reservation, GcmMessage gcmMessage);

}
