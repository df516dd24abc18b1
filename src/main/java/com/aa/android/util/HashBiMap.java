package com.aa.android.util;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Really simple little hashmap that acts as a bidirectional map with the forward and the inverse. Using
 * {@link #inverse()} enables a much quicker look-up than by iterating over each value of the map.
 * {@link #inverse()} is a lightweight operation as both maps are referenced from both sides so little cpu time is used
 * in the inversion.
 *
 */
public class HashBiMap<K, V> implements Map<K, V> {

    /**
     * the primary map, any exposed methods should operate on this map.
     */
    private final HashMap<K, V> mPrimaryMap;

    /**
     * the inverse map, inverse method should operate on this map.
     */
    private final HashMap<V, K> mInverseMap;

    /** Initialize empty hashmaps */
    public HashBiMap() {
        mPrimaryMap = new HashMap<K, V>();
        mInverseMap = new HashMap<V, K>();
    }

    /** Initialize with defined capacity */
    public HashBiMap(final int initialCapacity) {
        mPrimaryMap = new HashMap<K, V>(initialCapacity);
        mInverseMap = new HashMap<V, K>(initialCapacity);
    }

    /** Private constructor used by {@link #inverse} */
    private HashBiMap(final HashMap<K, V> source, final HashMap<V, K> inverse) {
        mPrimaryMap = source;
        mInverseMap = inverse;
    }

    /**
     * Simple inversion in which the primary map is swapped and an instance of {@link HashBiMap} is returned that uses
     * the secondary map as the primary.
     */
    public HashBiMap<V, K> inverse() {
        return new HashBiMap<V, K>(mInverseMap, mPrimaryMap);
    }

    @Override
    public void clear() {
        synchronized (mPrimaryMap) {
            mPrimaryMap.clear();
            mInverseMap.clear();
        }
    }

    @Override
    public Set<java.util.Map.Entry<K, V>> entrySet() {
        synchronized (mPrimaryMap) {
            return mPrimaryMap.entrySet();
        }
    }

    @Override
    public boolean containsKey(final Object key) {
        synchronized (mPrimaryMap) {
            return mPrimaryMap.containsKey(key);
        }
    }

    @Override
    public boolean containsValue(final Object value) {
        synchronized (mPrimaryMap) {
            return mPrimaryMap.containsValue(value);
        }
    }

    @Override
    public V get(final Object key) {
        synchronized (mPrimaryMap) {
            return mPrimaryMap.get(key);
        }
    }

    @Override
    public boolean isEmpty() {
        synchronized (mPrimaryMap) {
            return mPrimaryMap.isEmpty();
        }
    }

    @Override
    public Set<K> keySet() {
        synchronized (mPrimaryMap) {
            return mPrimaryMap.keySet();
        }
    }

    @Override
    public V put(final K key, final V value) {
        synchronized (mPrimaryMap) {
            mInverseMap.put(value, key);
            return mPrimaryMap.put(key, value);
        }
    }

    @Override
    public void putAll(final Map<? extends K, ? extends V> arg0) {
        synchronized (mPrimaryMap) {
            for (final Entry<? extends K, ? extends V> entry : arg0.entrySet()) {
                mPrimaryMap.put(entry.getKey(), entry.getValue());
                mInverseMap.put(entry.getValue(), entry.getKey());
            }
        }
    }

    @Override
    public V remove(final Object key) {
        synchronized (mPrimaryMap) {
            final V remove = mPrimaryMap.remove(key);
            if (remove != null) {
                mInverseMap.remove(remove);
            }
            return remove;
        }
    }

    @Override
    public int size() {
        synchronized (mPrimaryMap) {
            return mPrimaryMap.size();
        }
    }

    @Override
    public Collection<V> values() {
        synchronized (mPrimaryMap) {
            return mPrimaryMap.values();
        }
    }
}
