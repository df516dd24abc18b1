package com.aa.android.push.gcm.message;

import android.app.PendingIntent;
import android.content.Context;
import android.support.annotation.Nullable;

import com.aa.android.model.database.Reservation;
import com.aa.android.network.api.push.model.GcmMessage;
import com.aa.android.network.database.model.PushRegistration;

/**
 * {@link GcmMessageIntentMatcher} which is used when all of the other matchers fail to find an intent.
 * By default this will just route the user to the home screen.
 */
public class GcmMessageIntentDefault extends GcmMessageIntentHome implements GcmMessageIntentMatcher {
    /**
     * Delegates unchanged to GcmMessageIntentHome and returns whatever that gives.
     * GcmMessageIntentFactory tries it last, as the fallback.
     */
    @Nullable
    @Override
    public PendingIntent getIntent(Context context, PushRegistration registration, Reservation reservation, GcmMessage message) {
        return super.getIntent(context, registration, reservation, message);
    }
}
