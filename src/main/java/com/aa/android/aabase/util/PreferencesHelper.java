package com.aa.android.aabase.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import androidx.annotation.Nullable;

import com.aa.android.AApplication;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * Helper class to ease interaction with SharedPreferences.
 */
public class PreferencesHelper {

    private static SharedPreferences sPreferences;

    private PreferencesHelper() {
    }

    /**
     * Built on first use and cached for the life of the process, so the application context must
     * already be available.
     */
    public static SharedPreferences getPreferences() {
        if (sPreferences == null) {
            sPreferences = PreferenceManager.getDefaultSharedPreferences(AApplication.getAppContext());
        }
        return sPreferences;
    }

    public static SharedPreferences.Editor edit() {
        return getPreferences().edit();
    }

    public static String getString(String key, String defValue) {
        return getPreferences().getString(key, defValue);
    }

    public static boolean saveString(String key, String value) {
        // commit() writes synchronously and returns false if the write failed; every save call is
        // its own separate commit.
        return edit().putString(key, value).commit();
    }

    public static boolean removeString(String key) {
        return edit().remove(key).commit();
    }

    public static long getLong(String key, long defValue) {
        return getPreferences().getLong(key, defValue);
    }

    public static boolean saveLong(String key, long value) {
        return edit().putLong(key, value).commit();
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return getPreferences().getBoolean(key, defValue);
    }

    public static boolean saveBoolean(String key, boolean value) {
        return edit().putBoolean(key, value).commit();
    }

    public static int getInt(String key, int defValue) {
        return getPreferences().getInt(key, defValue);
    }

    public static boolean saveInt(String key, int value) {
        return edit().putInt(key, value).commit();
    }

    public static <T> boolean saveSet(String key, Set<T> values) {
        return edit().putString(key, new Gson().toJson(values)).commit();
    }

    /**
     * The set saved under the key, or defValue when there is none or it can't be read.
     */
    public static <T> Set<T> getSet(String key, Set<T> defValue) {
        String json = getPreferences().getString(key, null);
        if (json == null) {
            return defValue;
        }
        try {
            Set<T> values = new Gson().fromJson(json, new TypeToken<LinkedHashSet<T>>() { }.getType());
            return values != null ? values : defValue;
        } catch (JsonSyntaxException e) {
            return defValue;
        }
    }

    /**
     * The string preferences whose keys start with the prefix (key -> value), or null when none do.
     */
    @Nullable
    public static Map<String, String> getPrefsByPrefix(Context context, String prefix) {
        Map<String, String> result = new HashMap<>();
        for (Map.Entry<String, ?> entry : PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext()).getAll().entrySet()) {
            if (entry.getKey().startsWith(prefix) && entry.getValue() instanceof String) {
                result.put(entry.getKey(), (String) entry.getValue());
            }
        }
        return result.isEmpty() ? null : result;
    }
}
