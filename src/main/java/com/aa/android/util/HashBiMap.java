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

    /**
     * the lock, shared with the inverse view so both sides change the maps one at a time.
     */
    private final Object mLock;

    /** Initialize empty hashmaps */
    public HashBiMap() {
        mPrimaryMap = new HashMap<K, V>();
        mInverseMap = new HashMap<V, K>();
        mLock = new Object();
    }

    /** Initialize with defined capacity */
    public HashBiMap(final int initialCapacity) {
        mPrimaryMap = new HashMap<K, V>(initialCapacity);
        mInverseMap = new HashMap<V, K>(initialCapacity);
        mLock = new Object();
    }

    /** Private constructor used by {@link #inverse} */
    private HashBiMap(final HashMap<K, V> source, final HashMap<V, K> inverse, final Object lock) {
        mPrimaryMap = source;
        mInverseMap = inverse;
        mLock = lock;
    }

    /**
     * Simple inversion in which the primary map is swapped and an instance of {@link HashBiMap} is returned that uses
     * the secondary map as the primary.
     */
    public HashBiMap<V, K> inverse() {
        return new HashBiMap<V, K>(mInverseMap, mPrimaryMap, mLock);
    }

    @Override
    public void clear() {
        synchronized (mLock) {
            mPrimaryMap.clear();
            mInverseMap.clear();
        }
    }

    @Override
    public Set<java.util.Map.Entry<K, V>> entrySet() {
        synchronized (mLock) {
            return mPrimaryMap.entrySet();
        }
    }

    @Override
    public boolean containsKey(final Object key) {
        synchronized (mLock) {
            return mPrimaryMap.containsKey(key);
        }
    }

    @Override
    public boolean containsValue(final Object value) {
        synchronized (mLock) {
            return mPrimaryMap.containsValue(value);
        }
    }

    @Override
    public V get(final Object key) {
        synchronized (mLock) {
            return mPrimaryMap.get(key);
        }
    }

    @Override
    public boolean isEmpty() {
        synchronized (mLock) {
            return mPrimaryMap.isEmpty();
        }
    }

    @Override
    public Set<K> keySet() {
        synchronized (mLock) {
            return mPrimaryMap.keySet();
        }
    }

    @Override
    public V put(final K key, final V value) {
        synchronized (mLock) {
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

    @Override
    public void putAll(final Map<? extends K, ? extends V> map) {
        synchronized (mLock) {
            for (final Entry<? extends K, ? extends V> entry : map.entrySet()) {
                put(entry.getKey(), entry.getValue());
            }
        }
    }

    @Override
    public V remove(final Object key) {
        synchronized (mLock) {
            final V removed = mPrimaryMap.remove(key);
            if (removed != null) {
                mInverseMap.remove(removed);
            }
            return removed;
        }
    }

    @Override
    public int size() {
        synchronized (mLock) {
            return mPrimaryMap.size();
        }
    }

    @Override
    public Collection<V> values() {
        synchronized (mLock) {
            return mPrimaryMap.values();
        }
    }
}
