/*
 * Builds a new HashMap holding exactly one entry, so createMap("a", "b") gives {a=b}.
 */
package com.aa.android.flightinfo.view;

import java.util.HashMap;

public final class MapUtils {
    public static HashMap createMap(String key, String value) {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put(key, value);
        return hashMap;
    }
}
