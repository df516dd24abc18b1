package com.aa.android.aabase.util;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Similar to a key-name dictionary, but stores all key names as lowercase text regardless of the representation in which they were provided.
 *
 * Key names are scanned and stored as lowercase, but can be retrieved and set using any case representation.
 *
 * All locale-specific transformations are based on English language equivalents.
 *
 * @param <T> The type of the object value stored with this object's string-keyed values.
 */
public class LowerCaseMap<T> extends HashMap<String, T> {

    /**
     * Constructor.  Instantiates a new, empty collection.
     */
    public LowerCaseMap() {
    }

    /**
     * Constructor.
     *
     * @param size The number of elements for which this collection is to provide storage.
     */
    public LowerCaseMap(int size) {
        super(size);
    }

    /**
     * Constructor.
     *
     * @param size The number of elements for which this collection is to provide storage.
     * @param loadFactor The maximum ratio between the collection size and its capacity that will be allowed before the collection's capacity is expanded.
     */
    public LowerCaseMap(int size, float loadFactor) {
        super(size, loadFactor);
    }

    /**
     * Constructor.
     *
     * @param map A map from which to pre-populate this collection.
     */
    public LowerCaseMap(Map<? extends String, ? extends T> map) {
        for (Map.Entry<? extends String, ? extends T> entry : map.entrySet()) {
            String key = entry.getKey();
            super.put(key == null ? null : key.toLowerCase(Locale.US), entry.getValue());
        }
    }

    /**
     * Returns whether this collection contains the specified key.
     *
     * @param key The key of the name-value pair (case-insensitive).
     * @return <code>true</code> if an item is contained in this collection with the specified name; <code>false</code> otherwise.
     */
    @Override
    public boolean containsKey(Object key) {
        // Only String keys are lowercased. Any other key type is passed to HashMap unchanged.
        if (key instanceof String) {
            String name = String.valueOf(key);
            // Locale.US keeps case folding independent of the device locale. Under a Turkish
            // default locale, "TITLE" would lowercase with a dotless i and miss the stored
            // "title".
            return super.containsKey(name.toLowerCase(Locale.US));
        } else {
            return super.containsKey(key);
        }
    }

    /**
     * Retrieves a value tagged with the specified key.
     *
     * @param key The key of the name-value pair (case-insensitive).
     * @return An object representing the returned value pair; <code>null</code> if no value has been tagged with the specified key.
     */
    @Override
    public T get(Object key) {
        if (key instanceof String) {
            String name = String.valueOf(key);
            return super.get(name.toLowerCase(Locale.US));
        } else {
            return super.get(key);
        }
    }

    /**
     * Stores a name-value pair in this collection.
     *
     * @param key The unique name associated with the value to be stored (case-insensitive).
     * @param value An object representing the value to be tagged by the specified name.
     * @return The object previously stored with the specified name; null if no such value has been set.
     */
    @Override
    public T put(String key, T value) {
        // A null key throws NullPointerException here, whereas plain HashMap accepts null keys.
        return super.put(key.toLowerCase(Locale.US), value);
    }

    /**
     * Removes a name-value pair from this collection.
     *
     * @param key The name of the name-value pair (case-insensitive).
     * @return The value that was removed from this collection.
     */
    @Override
    public T remove(Object key) {
        if (key instanceof String) {
            String name = String.valueOf(key);
            // Lowercases with the same locale as put, so any casing of a key removes the stored
            // entry.
            return super.remove(name.toLowerCase(Locale.US));
        } else {
            return super.remove(key);
        }
    }
}
