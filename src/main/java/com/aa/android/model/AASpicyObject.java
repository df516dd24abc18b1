package com.aa.android.model;

import com.octo.android.robospice.persistence.CacheManager;

/**
 * An object the cache can restore: told when it has been loaded from the cache, and may hand back
 * the object that the cache should return instead (usually itself).
 *
 * @param <T> the class of the cached object
 */
public interface AASpicyObject<T> {

    /**
     * Called after the object has been loaded from the cache; returns the object to use.
     */
    T onLoadFromCache(CacheManager cacheManager);
}
