package com.aa.android;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.aa.android.util.EventsUtils;

/**
 * Screen actions that the state controllers and the store start by name. Each action's key is the
 * intent action that NavManager routes to its activity.
 */
public final class IntentHelper {

    private IntentHelper() {
    }

    public enum Actions {
        HOME("com.aa.android.action.home"),
        FLIGHT_CARD("com.aa.android.action.flight_card"),
        PURCHASE("com.aa.android.action.purchase"),
        PURCHASE2("com.aa.android.action.purchase2"),
        IU2_TEASER_CONTINUE("com.aa.android.action.iu2_teaser_continue");

        private final String key;

        Actions(String key) {
            this.key = key;
        }

        public String getKey() {
            return key;
        }

        /**
         * The action whose key is {@code key}; IllegalArgumentException for an unknown key.
         */
        @NonNull
        public static Actions keyToAction(@Nullable String key) {
            for (Actions action : values()) {
                if (action.key.equals(key)) {
                    return action;
                }
            }
            throw new IllegalArgumentException("No action for key " + key);
        }
    }

    /**
     * Sends the action with the bundle's extras to the app's router, which starts the activity.
     */
    public static void start(@NonNull Context context, @NonNull Actions action, @Nullable AABundle bundle) {
        EventsUtils.get().startActivity(action.getKey(), bundle == null ? null : bundle.getBundle());
    }

    /**
     * An explicit intent for the activity of this app that handles the action, carrying the extras
     * of {@code intent}; null when no activity of the app handles it.
     */
    @Nullable
    public static Intent resolveComponent(@NonNull Context context, @NonNull Actions action, @Nullable Intent intent) {
        Intent resolved = new Intent(action.getKey()).setPackage(context.getPackageName());
        if (intent != null && intent.getExtras() != null) {
            resolved.putExtras(intent.getExtras());
        }
        ResolveInfo info = context.getPackageManager().resolveActivity(resolved, 0);
        if (info == null || info.activityInfo == null) {
            return null;
        }
        return resolved.setClassName(info.activityInfo.packageName, info.activityInfo.name);
    }
}
