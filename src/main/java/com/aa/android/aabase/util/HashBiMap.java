package com.aa.android.aabase.util;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Provides a {@link Map} implementation that offers efficient inverse mappings via {@link #inverse()}.
 *
 * Map key/value associations must be unique in both directions.  Attempts to remap existing associations
 *   will replace existing associations.
 *
 * @param <K> The type of the map keys
 * @param <V> The type of the map values
 *
 */
public class HashBiMap<K, V> implements Map<K, V> {

    /**
     * Every change goes through both maps while holding mLock, which an inverse view shares. Other
     * calls on this instance or its inverse views therefore see both directions updated together.
     */
    private final HashMap<K, V> mPrimaryMap;
    private final HashMap<V, K> mInverseMap;
    private final Object mLock;

    /**
     * Default constructor.
     */
    public HashBiMap() {
        mPrimaryMap = new HashMap<>();
        mInverseMap = new HashMap<>();
        mLock = new Object();
    }

    /**
     * Allows for preset capacities.
     *
     * @param capacity The initial number of entries this map will be allocated to hold.
     */
    public HashBiMap(int capacity) {
        // Both directions get the same initial capacity, since each holds one entry per pair.
        mPrimaryMap = new HashMap<>(capacity);
        mInverseMap = new HashMap<>(capacity);
        mLock = new Object();
    }

    /**
     * Adopts the given maps without copying, with a lock of its own.
     */
    private HashBiMap(HashMap<K, V> keyMap, HashMap<V, K> valueMap) {
        this(keyMap, valueMap, new Object());
    }

    /**
     * Adopts the given maps and lock without copying. inverse() uses this to swap their roles.
     */
    private HashBiMap(HashMap<K, V> keyMap, HashMap<V, K> valueMap, Object lock) {
        mPrimaryMap = keyMap;
        mInverseMap = valueMap;
        mLock = lock;
    }

    /**
     * Returns an inverse view of the current map, where [K,V] pairs are mapped from [V,K] pairs.
     *
     * @return A map containing the same [K,V] pairs as this map, but wherein the map keys and values have been reversed.
     */
    public HashBiMap<V, K> inverse() {
        // The returned map shares both backing maps, so writes through either side show in the
        // other.
        return new HashBiMap<>(mInverseMap, mPrimaryMap, mLock);
    }

    /**
     * Removes all map entries from this map.
     *
     * @see java.util.Map#clear()
     */
    @Override
    public void clear() {
        synchronized (mLock) {
            mPrimaryMap.clear();
            mInverseMap.clear();
        }
    }

    /**
     * Returns all map entries for this collection.
     *
     * @see java.util.Map#entrySet()
     */
    @Override
    public Set<Map.Entry<K, V>> entrySet() {
        synchronized (mLock) {
            // Returns the live view of the primary map. The lock covers only fetching it, not
            // later iteration or changes made through it.
            return mPrimaryMap.entrySet();
        }
    }

    /**
     * Returns whether this collection contains the specified [K,V] map entry.
     *
     * @see java.util.Map#containsKey(java.lang.Object)
     *
     * @param key An object identical to a key in a [K,V] map entry in which this object acts as the key.
     * @return <code>true</code> if this map contains the specified map entry; <code>false</code> otherwise.
     */
    @Override
    public boolean containsKey(Object key) {
        synchronized (mLock) {
            return mPrimaryMap.containsKey(key);
        }
    }

    /**
     * Returns whether this collection contains the a [K,V] map entry that has the specified 'value' object
     *   as its 'V' value object.
     *
     * @param value The object instance that should be contained as a 'V' object from at least one [K,V] map entry in this collection.
     *
     * @return <code>true</code> if the {@code value} object is contained as a 'V' object by at least one [K,V] map entry; <code>false</code> otherwise.
     *
     * @see java.util.Map#containsValue(java.lang.Object)
     */
    @Override
    public boolean containsValue(Object value) {
        synchronized (mLock) {
            return mPrimaryMap.containsValue(value);
        }
    }

    /**
     * Returns the 'V' value object contained within the [K,V] map entry whose 'K' key object instance is the
     *   same as the 'key' parameter's instance.
     *
     * @param key An object instance which is contained as a 'K' key object by at least one [K,V] map entry.
     *
     * @return The value object contained within the [K,V] map entry whose 'K' key object instance is the
     *   same as the 'key' parameter's instance.
     *
     * @see java.util.Map#get(java.lang.Object)
     */
    @Override
    public V get(Object key) {
        synchronized (mLock) {
            return mPrimaryMap.get(key);
        }
    }

    /**
     * Returns whether this collection contains any [K,V] map entries.
     *
     * @see java.util.Map#isEmpty()
     *
     * @return <code>true</code> if this collection is empty; <code>false</code> otherwise.
     */
    @Override
    public boolean isEmpty() {
        synchronized (mLock) {
            return mPrimaryMap.isEmpty();
        }
    }

    /**
     * Returns the set of objects contained as the 'K' key object in one or more [K,V] map entry
     *   in this collection.
     *
     * @see java.util.Map#keySet()
     *
     * @return A Set&lt;K&gt; of objects contained as the 'K' key object in one or more [K,V] map entry
     *   in this collection.
     */
    @Override
    public Set<K> keySet() {
        synchronized (mLock) {
            // Live key view of the primary map. Iteration runs outside the lock.
            return mPrimaryMap.keySet();
        }
    }

    /**
     * Adds a [K,V] map entry to this collection with the specified 'K' key and 'V' value objects.
     *
     * @see java.util.Map#put(Object, Object)
     *
     * @param key The object instance to be used as the 'K' key object of the [K,V] map entry.
     * @param value The object instance to be used as the 'V' value object of the [K,V] map entry.
     *
     * @return The value object contained within the [K,V] map entry whose 'K' key object instance is the
     *   same as the 'key' parameter's instance prior to adding the new map entry.
     */
    @Override
    public V put(K key, V value) {
        synchronized (mLock) {
            // Drops any existing association of the key or the value, writes the inverse entry,
            // then returns the primary map's previous value for this key, as Map.put requires.
            if (mPrimaryMap.containsKey(key)) {
                mInverseMap.remove(mPrimaryMap.get(key));
            }
            if (mInverseMap.containsKey(value)) {
                mPrimaryMap.remove(mInverseMap.get(value));
            }
            mInverseMap.put(value, key);
            return mPrimaryMap.put(key, value);
        }
    }

    /**
     * Adds all [K,V] map entries from the provided Map&lt;K,V&gt; to this collection.
     *
     * @see java.util.Map#putAll(java.util.Map)
     *
     * @param map Map of [K,V] map entries to be added to this collection.
     */
    @Override
    public void putAll(Map<? extends K, ? extends V> map) {
        synchronized (mLock) {
            // putAll does not call put
            // this collection should be a 1-to-1 collection (for our purposes),
            // but standard java maps allow multiple keys to map to the same value
            // for that reason we are iterating over the entries and putting each of them individually
            for (Map.Entry<? extends K, ? extends V> entry : map.entrySet()) {
                // Each entry goes through put, which keeps both maps one-to-one.
                put(entry.getKey(), entry.getValue());
            }
        }
    }

    /**
     * Removes the [K,V] map entry that contains the the specified object as the 'K' key object.
     *
     * @param key Object to be used to locate the [K,V] map entry to be removed.
     *
     * @return The 'V' value object instance that was contained within the [K,V] map entry that was removed.
     *
     * @see java.util.Map#remove(java.lang.Object)
     */
    @SuppressWarnings("SuspiciousMethodCalls")
    @Override
    public V remove(Object key) {
        synchronized (mLock) {
            // The removed value is the key into the inverse map, so it is needed to drop the
            // matching inverse entry.
            V oldValue = mPrimaryMap.remove(key); //get the old value before removing it
            // A null value is taken as "no entry", and the inverse map is left unchanged in that
            // case.
            if (oldValue != null) {
                mInverseMap.remove(oldValue); //if there was an old value remove it.
            }
            return oldValue;
        }
    }

    /**
     * Returns the number of [K,V] map entries in this collection.
     *
     * @see java.util.Map#size()
     *
     * @return The number of [K,V] map entries in this collection.
     */
    @Override
    public int size() {
        synchronized (mLock) {
            return mPrimaryMap.size();
        }
    }

    /**
     * Gets all of the 'V' value objects contained within [K,V] map entries in this collection.
     *
     * @see java.util.Map#values()
     *
     * @return A collection of objects of type 'V'.
     */
    @Override
    public Collection<V> values() {
        synchronized (mLock) {
            // Live values view of the primary map. Iteration runs outside the lock.
            return mPrimaryMap.values();
        }
    }
}
