package com.google.android.gms.wearable;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the watch app's minified name of a data-layer key/value map (DataMap).
 */
public final class h {
    private final Map<String, String> values;

    h(Map<String, String> values) {
        this.values = new HashMap<>(values);
    }

    /** getString: null when the key is absent. */
    public String b(String key) {
        return values.get(key);
    }

    @Override
    public String toString() {
        return "DataMap" + values;
    }
}
