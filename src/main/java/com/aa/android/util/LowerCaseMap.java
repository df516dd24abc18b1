/*
 * Stores String keys lowercased with Locale.US and lowercases String arguments to containsKey, get
 * and remove, so "Gate" and "GATE" reach the same entry.
 */
package com.aa.android.util;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/** A HashMap that allows for case-insensitive access of mapped values.
 *
 * @param <V> the type of values stored in this map
 */
public class LowerCaseMap<V> extends HashMap<String, V> {


    public LowerCaseMap() {
        super();
    }

    public LowerCaseMap(int capacity) {
        super(capacity);
    }

    public LowerCaseMap(int capacity, float loadFactor) {
        super(capacity, loadFactor);
    }

    /**
     * Copies another map and lowercases each non-null key; if two source keys differ only in case,
     * the one the iteration visits last keeps its value.
     */
    public LowerCaseMap(Map<? extends String, ? extends V> map) {
        for (Map.Entry<? extends String, ? extends V> entry : map.entrySet()) {
            super.put(entry.getKey() == null ? null : entry.getKey().toLowerCase(Locale.US), entry.getValue());
        }
    }

    @Override
    public boolean containsKey(Object key) {
        // Locale.US keeps lowercasing the same on every device locale, and keys that are not
        // Strings are passed through unchanged.
        return super.containsKey(key instanceof String ? ((String) key).toLowerCase(Locale.US) : key);
    }

    @Override
    public V get(Object key) {
        return super.get(key instanceof String ? ((String) key).toLowerCase(Locale.US) : key);
    }

    @Override
    public V put(String key, V value) {
        return super.put(key.toLowerCase(Locale.US), value);
    }

    @Override
    public V remove(Object key) {
        return super.remove(key instanceof String ? ((String) key).toLowerCase(Locale.US) : key);
    }
}
