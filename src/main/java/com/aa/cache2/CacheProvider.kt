package com.aa.cache2

import com.aa.cache2.scope.Scope

/**
 * protocol which defines behaviors of a cache provider
 */
interface CacheProvider {

    fun clear(scope: Scope)

    /**
     * retrieves the object which matches the specified key in the specified scope.
     */
    fun get(key: String, scope: Scope): CacheResponse<String>

    /**
     * retrieves the object which matches the specified key in the specified scope.
     *
     * @param type is the class used to parse the result of json -> Object
     */
    operator fun <T> get(key: String, scope: Scope, type: Class<T>): CacheResponse<T>

    /**
     * get all applicable caches for a provided scope
     */
    fun getCachesForScope(scope: Scope): MutableList<Cache>

    /**
     * put a new object into the cache.
     */
    fun put(key: String, value: Any, scope: Scope, ttl: Long = 60 * 60 * 1000L)

    /**
     * Stores with no expiry; DefaultCacheProvider passes a ttl of 0 for this.
     */
    fun putForever(key: String, value: Any, scope: Scope)

    /**
     * Appends to the scope's list; earlier registrations are read first.
     */
    fun registerScope(scope: Scope, cache: Cache)

    /**
     * Removes the key from every cache registered for the scope.
     */
    fun remove(key: String, scope: Scope)
}
