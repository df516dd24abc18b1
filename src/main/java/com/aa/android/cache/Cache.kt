package com.aa.android.cache

/**
 *  Provide a clear interface for a cache that will store and retrieve objects based on string based keys
 */

interface Cache {
    /**
     * CacheManager treats a null result as a miss and tries the next cache.
     */
    fun get(key: String, scope: Scope): String?
    fun put(cacheEntry: CacheEntry, scope: Scope)
    fun remove(key: String, scope: Scope)
    fun clear(scope: Scope)
}
