package com.aa.android.account.model;

import java.util.HashMap;
import java.util.Map;

/**
 * Builds mutable analytics parameter maps from alternating keys and values.
 */
public final class AnalyticsParams {

    private AnalyticsParams() {
    }

    /**
     * Keys at even positions, each followed by its value; a later duplicate key replaces the
     * earlier value.
     */
    public static Map<String, Object> hashMapOf(Object... keysAndValues) {
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put(String.valueOf(keysAndValues[i]), keysAndValues[i + 1]);
        }
        return map;
    }
}
