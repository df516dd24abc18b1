/*
 * Sends its action to one fixed activity class. resolveTarget sets the class name below with this
 * app's package instead of resolving the action, so the intent is explicit.
 */
package com.aa.android.util.intent.builder;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.aa.android.util.intent.Extras;

/**
 * Opens the bag tracking screen with the reservation that the extra names.
 */
public class TrackYourBagsIntentBuilder<E extends Extras.ExtraBase> extends IntentBuilder<E> {

    /**
     * Paired with the app's own package name by resolveTarget.
     */
    static final String TRACK_YOUR_BAGS_ACTIVITY = "com.aa.android.bags.ui.TrackYourBagsActivity";

    public TrackYourBagsIntentBuilder(@NonNull String action, @NonNull TargetType targetType, @Nullable E extra) {
        super(action, targetType, extra);
    }

    @Nullable
    @Override
    protected String targetClassName(@NonNull Context context) {
        return TRACK_YOUR_BAGS_ACTIVITY;
    }
}
