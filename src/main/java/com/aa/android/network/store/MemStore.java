/*
 * Keeps entries in memory, one LruCache per result type, inside a static map shared by all
 * instances, so two stores for the same type see the same entries. Caches are created on first
 * save and are all dropped by clear.
 */
package com.aa.android.network.store;

import android.util.LruCache;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class MemStore<T> extends KeyStore<T> {

    private static final Map<Class<?>, Object> sCache = new ConcurrentHashMap<>(5, 0.75f, 1);

    /**
     * The max size for each cache.
     */
    private final int mMaxSize;

    /**
     * maxSize only takes effect for the instance that first creates the cache for this type; later
     * instances reuse that cache with its original limit.
     */
    public MemStore(@NonNull Class<T> resultType, int maxSize) {
        super(resultType);

        mMaxSize = maxSize;
    }

    @Override
    public void close() throws IOException {
        //no-op
    }

    /**
     * Clears all entries in the cache.
     */
    public static void clear() {
        // Uses the same lock as save, so a save cannot put into a cache that is being evicted and
        // dropped here.
        synchronized (MemStore.class) {
            for (Object value : sCache.values()) {
                ((LruCache<?, ?>) value).evictAll();
            }

            sCache.clear();
        }
    }

    @Nullable
    @Override
    public Entry<T> fetch(@NonNull String key) throws Exception {
        //TODO make a nicer api for these
        @SuppressWarnings("rawtypes")
        LruCache<String, Entry> current = (LruCache) sCache.get(resultType());
        // Reads take no lock; a type with no cache yet, or one removed by clear, is a miss.
        return current != null ? current.get(key) : null;
    }

    @Override
    public boolean remove(@NonNull String query) throws Exception {
        //TODO make a nicer api for these
        @SuppressWarnings("rawtypes")
        LruCache<String, Entry> current = (LruCache) sCache.get(resultType());
        return current != null && current.remove(query) != null;
    }

    @Override
    public boolean save(@NonNull String key, @NonNull Entry<T> entry) throws Exception {
        //TODO make a nicer api for these
        @SuppressWarnings("rawtypes")
        Map<Class<?>, LruCache<?, ?>> cache = (Map) sCache;

        @SuppressWarnings("unchecked")
        LruCache<String, Entry<T>> current = (LruCache) cache.get(resultType());

        synchronized (MemStore.class) {
            // The second check catches a cache that clear removed between the unlocked read and
            // taking the lock.
            if (current == null || cache.get(resultType()) != current) {
                // Double-check
                current = (LruCache) cache.get(resultType());
                if (current == null) {
                    current = new LruCache<>(mMaxSize);
                    cache.put(resultType(), current);
                }
            }

            // Putting while still holding the lock keeps the entry out of a cache that clear has
            // just discarded; the method then always reports success.
            current.put(key, entry);
        }

        return true;
    }
}
