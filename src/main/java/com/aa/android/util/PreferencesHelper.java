package com.aa.android.util;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.aa.android.AApplication;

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
}
