package aero.cloudstore.ife.app.playerlib.common;

import android.net.Uri;

import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Small helpers of the player library.
 */
public final class LibUtils {

    private LibUtils() {
    }

    /**
     * True for null and "".
     */
    public static boolean isEmpty(String value) {
        return value == null || value.isEmpty();
    }

    /**
     * The same URI with an http scheme; https URIs keep their scheme.
     */
    public static Uri replaceSchemeWithHttp(Uri uri) {
        if ("http".equals(uri.getScheme()) || "https".equals(uri.getScheme())) {
            return uri;
        }
        return uri.buildUpon().scheme("http").build();
    }

    /**
     * The number in value, or defaultValue when value is null or not a number.
     */
    public static int parseInt(String value, int defaultValue) {
        if (value == null) {
            return defaultValue;
        }
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    /**
     * True when both URIs name the same host and path; scheme and query are not compared.
     */
    public static boolean isHostAndPathEqual(Uri first, Uri second) {
        if (first == null || second == null) {
            return false;
        }
        return equal(first.getHost(), second.getHost()) && equal(first.getPath(), second.getPath());
    }

    /**
     * True when index is a valid position in list.
     */
    public static boolean inRange(List<?> list, int index) {
        return list != null && index >= 0 && index < list.size();
    }

    /**
     * The string values of a JSON object by key, in the object's order; empty for null.
     */
    public static Map<String, String> stringMapFrom(JSONObject json) {
        if (json == null) {
            return Collections.emptyMap();
        }
        Map<String, String> map = new LinkedHashMap<>();
        Iterator<String> keys = json.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            map.put(key, json.optString(key));
        }
        return map;
    }

    private static boolean equal(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }
}
