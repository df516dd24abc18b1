/*
 * Turns a reservation clean-up request into background work: it wraps the record locator in an
 * ExtraRemoveReservation extra, builds an intent for the sync_push action and queues it with
 * JobIntentServiceHelper using the app context from AALibUtils.
 */
package com.aa.android.command;

import androidx.compose.runtime.internal.StabilityInferred;

import com.aa.android.aabase.AALibUtils;
import com.aa.android.util.JobIntentServiceHelper;
import com.aa.android.util.intent.Extras;
import com.aa.android.util.intent.IntentFactory;
import com.aa.android.util.intent.builder.IntentBuilder;

import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
public final class ReservationRemoveCallback {
    /**
     * Compose stability marker; 0 together with parameters = 0 marks the class as stable.
     */
    public static final int $stable = 0;
    public ReservationRemoveCallback() {
    }

    private final void startPushRemoveJob(String recordLocator) {
        Extras extras = new Extras();
        Extras.ExtraRemoveReservation buildExtras = extras.new ExtraRemoveReservation(recordLocator);

        IntentBuilder intent = IntentFactory.fromAction("com.aa.android.action.sync_push", buildExtras);
        JobIntentServiceHelper.enqueueWork(AALibUtils.get().getContext(), intent);
    }

    /**
     * The nullable locator is passed through unchanged, with no check before queueing.
     */
    public final void handleCleanReservation(@Nullable String recordLocator) {
        startPushRemoveJob(recordLocator);
    }
}
