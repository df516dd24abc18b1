/*
 * Chooses an intent builder by action string. Home and bag-tracking actions get their own
 * builders, and flight card and push-debug actions get a plain activity builder. Push sync, device
 * sync and token refresh share a service job builder for PushRegistrationService. The given extra
 * goes to whichever builder is made, and any unlisted action falls back to a home activity
 * builder.
 */
package com.aa.android.util.intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.aa.android.util.JobIntentServiceHelper;
import com.aa.android.util.intent.builder.HomeIntentBuilder;
import com.aa.android.util.intent.builder.IntentBuilder;
import com.aa.android.util.intent.builder.JobIntentBuilder;
import com.aa.android.util.intent.builder.TrackYourBagsIntentBuilder;

public class IntentFactory {
    private static final String TAG = "IntentFactory";

    /**
     * A null action throws NullPointerException in the string switch, whatever the annotation
     * says.
     */
    public static <E extends Extras.ExtraBase> IntentBuilder fromAction(@NonNull String action, @Nullable E extra) {
        switch (action) {
            case "com.aa.android.action.home":
                return new HomeIntentBuilder<>(action, IntentBuilder.TargetType.Activity, extra);
            case "com.aa.android.action.track_your_bags":
                return new TrackYourBagsIntentBuilder<>(action, IntentBuilder.TargetType.Activity, extra);
            case "com.aa.android.action.flight_card":
                return new IntentBuilder<>(action, IntentBuilder.TargetType.Activity, extra);
            case "com.aa.android.action.show_flight_card_from_push":
                return new IntentBuilder<>(action, IntentBuilder.TargetType.Activity, extra);
            // These three actions fall through to one case with the same job constant, so they
            // differ only in the action string passed to the builder.
            case "com.aa.android.action.sync_push":
            case "com.aa.android.action.sync_push_device":
            case "com.aa.android.action.push_refresh_token":
                return new JobIntentBuilder<>(action, IntentBuilder.TargetType.Service, JobIntentServiceHelper.JobConstants.PushRegistrationService, extra);
            case "com.aa.android.action.push_debug":
                return new IntentBuilder<>(action, IntentBuilder.TargetType.Activity, extra);
            case "com.aa.android.action.send_notifications_debug":
                // Sending debug notifications also runs as a service job, but under
                // PushAppServerDebug.
                return new JobIntentBuilder<>(action, IntentBuilder.TargetType.Service, JobIntentServiceHelper.JobConstants.PushAppServerDebug , extra);
        }
        // Unmatched actions still get a home builder carrying the original action and extra, so
        // this method never returns null.
        return new HomeIntentBuilder<>(action, IntentBuilder.TargetType.Activity, extra);
    }

}
