package com.aa.android.network.cache;

import com.octo.android.robospice.persistence.ObjectPersister;
import com.octo.android.robospice.persistence.memory.CacheItem;
import com.octo.android.robospice.persistence.memory.LruCache;
import com.octo.android.robospice.persistence.memory.LruCacheObjectPersister;

/**
 * Keeps the results of another persister (e.g. the database one) in an in-memory LRU cache of
 * {@link AALruCache}: reads are served from memory first, writes go to both.
 */
public class AALruCacheObjectPersister<T> extends LruCacheObjectPersister<T> {

    /**
     * @param lruCache a cache of {@link AALruCache#getLruCache(Class)}, whose items are CacheItems of T
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public AALruCacheObjectPersister(ObjectPersister<T> decoratedPersister, LruCache<Object, ?> lruCache) {
        super(decoratedPersister, (LruCache<Object, CacheItem<T>>) (LruCache) lruCache);
    }
}
