package com.aa.android.util;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.TreeMap;

/**
 * Tree MultiMap
 * @param <T> Value object stored in set.
 *            All values are assigned to a key.
 */
public class TreeMultiMap<T> {
    /**
     * Keys iterate in String order. Each set keeps first-insertion order and ignores duplicate
     * values.
     */
    private final TreeMap<String, Set<T>> treeMultiMap = new TreeMap<>();

    /**
     * Add value with given key string.
     * Value is stored in a set.
     * @param key Key used to fetch value.
     * @param value Value to be stored.
     */
    public void addValue(String key, T value) {
        // TreeMap rejects a null key with NullPointerException.
        Set<T> set = treeMultiMap.get(key);
        if(set == null) {
            set = new LinkedHashSet<>();
            treeMultiMap.put(key, set);
        }

        set.add(value);
    }

    /**
     * Returns Tree Multi Map of values stored
     * @return Tree Multi Map of values stored
     */
    public TreeMap<String, Set<T>> getTreeMultiMap() {
        // Returns the live map, not a copy.
        return treeMultiMap;
    }
}
