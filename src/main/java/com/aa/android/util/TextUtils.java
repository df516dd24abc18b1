package com.aa.android.util;

import com.aa.android.aabase.Objects;

import org.json.JSONObject;

/**
 * String helper class
 */
public final class TextUtils {
    private TextUtils() { }

    /**
     * Retrieves string within JSONObject or a blank string.
     * @param obj JSONObject to parse
     * @param key Key for string
     * @return value found or blank
     */
    public static String optString(JSONObject obj, String key) {
        return optString(obj, key, "");
    }

    public static String optString(JSONObject obj, String key, String defaultValue) {
        // obj must be non-null because it is dereferenced before any check.
        String value = obj.optString(key, defaultValue);
        return !Objects.isNull(value) ? value : defaultValue;
    }
}
