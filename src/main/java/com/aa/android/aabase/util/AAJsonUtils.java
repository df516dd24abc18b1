package com.aa.android.aabase.util;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * JSON helpers for the service responses the app parses by hand.
 */
public final class AAJsonUtils {

    private AAJsonUtils() {
    }

    /**
     * The key's string value; null when the key is missing or JSON null (where
     * {@link JSONObject#optString(String)} would give "" or "null").
     */
    @Nullable
    public static String optString(JSONObject json, String key) {
        return optString(json, key, null);
    }

    /** The key's string value, or fallback when the key is missing or JSON null. */
    public static String optString(JSONObject json, String key, String fallback) {
        if (json == null || key == null || !json.has(key) || json.isNull(key)) {
            return fallback;
        }
        return json.optString(key, fallback);
    }

    /** The array's entries as strings. */
    public static List<String> parseStringList(JSONArray array) throws JSONException {
        List<String> result = new ArrayList<>(array.length());
        for (int i = 0; i < array.length(); i++) {
            result.add(array.getString(i));
        }
        return result;
    }

    /** The array's entries as strings; an empty list for a null array, JSON nulls skipped. */
    public static List<String> jsonArrayToStringList(@Nullable JSONArray array) {
        List<String> result = new ArrayList<>();
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                if (!array.isNull(i)) {
                    result.add(array.optString(i));
                }
            }
        }
        return result;
    }
}
