package com.aa.android.toggles;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.Map;

/**
 * Stores the toggle states that the server's app configuration sends (name -> enabled) in the
 * app's shared preferences.
 */
public class FeatureToggleManager {

    static final String PREFS_NAME = "aa.toggles";

    private static FeatureToggleManager sInstance;

    private final SharedPreferences mPreferences;

    private FeatureToggleManager(Context context) {
        mPreferences = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    @Nullable
    public static synchronized FeatureToggleManager get(@Nullable Context context) {
        if (sInstance == null && context != null) {
            sInstance = new FeatureToggleManager(context);
        }
        return sInstance;
    }

    public void saveToggle(String name, boolean enabled) {
        mPreferences.edit().putBoolean(name, enabled).apply();
    }

    /**
     * The stored state of the toggle, or null when the server never sent it.
     */
    @Nullable
    public Boolean getToggle(String name) {
        if (!mPreferences.contains(name)) {
            return null;
        }
        return mPreferences.getBoolean(name, false);
    }

    public Map<String, Boolean> getAll() {
        Map<String, Boolean> all = new HashMap<>();
        for (Map.Entry<String, ?> entry : mPreferences.getAll().entrySet()) {
            if (entry.getValue() instanceof Boolean) {
                all.put(entry.getKey(), (Boolean) entry.getValue());
            }
        }
        return all;
    }
}
