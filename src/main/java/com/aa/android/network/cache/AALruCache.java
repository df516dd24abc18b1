package com.aa.android.network.cache;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.aa.android.model.messages.MaintenanceMessages;
import com.aa.android.model.reservation.FlightData;
import com.aa.android.model.reservation.ReservationList;
import com.aa.android.model.user.AAdvantageData;
import com.octo.android.robospice.persistence.memory.CacheItem;
import com.octo.android.robospice.persistence.memory.LruCache;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import roboguice.util.temp.Ln;

/**
 * Static storage of {@link LruCache} for different content types.
 */
public class AALruCache {

    /* LRU Cache for reservations */
    public static final int DEFAULT_CACHE_SIZE_RESERVATION_LIST = 2;

    /* LRU Cache for FlightData */
    public static final int DEFAULT_CACHE_SIZE_FLIGHT_DATA = 20;

    /* LRU Cache for AAdvantageData */
    public static final int DEFAULT_CACHE_SIZE_AADVANTAGE_DATA = 1;

    /* LRU Cache for MaintenanceMessages */
    public static final int DEFAULT_CACHE_SIZE_MAINTENANCE_MESSAGES = 1;

    /**
     * Holds one LruCache per class, created on first request. Values are typed Object so a single
     * map can hold caches of different item types.
     */
    private static final Map<Class<?>, Object> sLruCaches;
    /**
     * Maps each class to its maximum item count. Only these classes get a cache, and adding a
     * class here is enough to make it cacheable.
     */
    private static final Map<Class<?>, Integer> sSupportedConfigurations;

    static {
        //Insert classes and their maximum items to add in this map.
        Map<Class<?>, Integer> map = new HashMap<Class<?>, Integer>(4);
        map.put(ReservationList.class, DEFAULT_CACHE_SIZE_RESERVATION_LIST);
        map.put(FlightData.class, DEFAULT_CACHE_SIZE_FLIGHT_DATA);
        map.put(AAdvantageData.class, DEFAULT_CACHE_SIZE_AADVANTAGE_DATA);
        map.put(MaintenanceMessages.class, DEFAULT_CACHE_SIZE_MAINTENANCE_MESSAGES);
        sSupportedConfigurations = Collections.unmodifiableMap(map);
        //Store LruCache instances lazily
        sLruCaches = new ConcurrentHashMap<Class<?>, Object>(sSupportedConfigurations.size() + 1,
                0.9f, 1);
    }

    /**
     * Returns all classes supported by caching policy.
     */
    public static Collection<Class<?>> supportedClasses() {
        // The returned set is an unmodifiable view, so callers cannot add or remove supported
        // classes.
        return sSupportedConfigurations.keySet();
    }

    /**
     * Returns {@link LruCache} for given class raw resource.
     *
     * @param clazz A raw resource whose instances may be stored in {@link LruCache}.
     */
    @SuppressWarnings("unchecked")
    @Nullable
    public static <T> LruCache<Object, CacheItem<T>> getLruCache(@NonNull Class<T> clazz) {
        // Stays null for any class not listed in sSupportedConfigurations, so callers must handle
        // a null result.
        LruCache<Object, CacheItem<T>> lruCache = null;
        if (sSupportedConfigurations.containsKey(clazz)) {
            lruCache = (LruCache<Object, CacheItem<T>>) sLruCaches.get(clazz);
            // The lock-free read is the fast path. createLruCache checks again under the lock, so
            // two threads never create two caches for one class.
            if (lruCache == null) //Lazy cache
            {
                lruCache = createLruCache(clazz);
            } else {
                Ln.i("Returning already created LruCache for %s", clazz.getSimpleName());
            }
        }
        return lruCache;
    }

    @NonNull
    private static <T> LruCache<Object, CacheItem<T>> createLruCache(@NonNull Class<T> clazz) {
        // Uses the same lock as clear(), so a cache cannot be created while the map is being
        // emptied.
        synchronized (sLruCaches) {
            @SuppressWarnings("unchecked")
            LruCache<Object, CacheItem<T>> lruCache =
                    (LruCache<Object, CacheItem<T>>) sLruCaches.get(clazz);
            if (lruCache == null) {
                Ln.i("Creating LruCache for %s", clazz.getSimpleName());
                // Unboxing cannot hit null here, because getLruCache only calls this after
                // containsKey succeeds.
                int maxCachedItems = sSupportedConfigurations.get(clazz);
                lruCache = new LruCache<Object, CacheItem<T>>(maxCachedItems);
                sLruCaches.put(clazz, lruCache);
            }
            return lruCache;
        }
    }

    /**
     * Clears all existing {@link LruCache}.
     */
    public static void clear() {
        synchronized (sLruCaches) {
            for (Map.Entry<Class<?>, Object> classObjectEntry : sLruCaches.entrySet()) {
                Object val = classObjectEntry.getValue();
                if (val instanceof LruCache) {
                    ((LruCache) val).evictAll();
                }
            }
            // Entries are removed after eviction, so the next getLruCache builds a fresh cache.
            // References obtained earlier keep pointing at the evicted instance, which is no
            // longer in the map.
            sLruCaches.clear();
        }
    }
}
