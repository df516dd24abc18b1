package com.aa.android.push;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A notification the app posts: identified by a tag and an id, opening its main intent when
 * tapped and optionally offering a secondary one.
 */
public abstract class BaseNotification {

    @NonNull
    protected final Context context;

    protected BaseNotification(@NonNull Context context) {
        this.context = context;
    }

    @NonNull
    public abstract String getNotificationTag();

    public abstract int getNotificationId();

    @Nullable
    public Intent getMainIntent() {
        return null;
    }

    @Nullable
    public Intent getSecondaryIntent() {
        return null;
    }
}
