/* Stand-in for the push and in-app messaging SDK (com.urbanairship, not served by any registry): members the app calls, in-memory only. */
package com.urbanairship.json;

import java.util.HashMap;
import java.util.Map;

public class JsonMap {
    private final Map<String, JsonValue> map;

    public JsonMap(Map<String, JsonValue> map) { this.map = map == null ? new HashMap<>() : new HashMap<>(map); }

    public JsonValue get(String key) { return map.get(key); }
}
