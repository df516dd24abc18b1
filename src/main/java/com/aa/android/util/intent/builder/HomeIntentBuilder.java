package com.aa.android.util.intent.builder;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.aa.android.util.intent.Extras;

/**
 * Opens the home screen, whatever the action (IntentFactory falls back to it for unknown
 * actions), on top of a cleared back stack.
 */
public class HomeIntentBuilder<E extends Extras.ExtraBase> extends IntentBuilder<E> {

    static final String HOME_ACTIVITY = "com.aa.android.home.view.HomeActivity";

    public HomeIntentBuilder(@NonNull String action, @NonNull TargetType targetType, @Nullable E extra) {
        super(action, targetType, extra);
    }

    @Override
    public HomeIntentBuilder<E> resolveTarget(@NonNull Context context) {
        super.resolveTarget(context);
        getIntent().addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        return this;
    }

    @Nullable
    @Override
    protected String targetClassName(@NonNull Context context) {
        return HOME_ACTIVITY;
    }
}
