package com.aa.cache2

import android.app.Application

import com.aa.cache2.caches.MemCache
import com.aa.cache2.caches.db.DbCache
import com.aa.cache2.scope.ApplicationScope
import com.aa.cache2.scope.Scope
import com.aa.cache2.scope.TtlScope
import com.aa.cache2.scope.UserScope
import com.squareup.moshi.Moshi

import javax.inject.Inject
import javax.inject.Singleton

/**
 * Only one instance may exist; a second construction throws unless clearInstanceCount() was
 * called.
 */
@Singleton
class DefaultCacheProvider @Inject constructor(
    application: Application,
    private val moshi: Moshi
) : CacheProvider {

    // Mapping from Scope to an array of Caches - in order of priority
    private val cacheMap: MutableMap<Scope, MutableList<Cache>> = mutableMapOf()
    /**
     * ttl value used by putForever to mark entries that should not expire.
     */
    val LIVE_FOREVER: Long = 0

    init {

        incrementInstance()

        cacheMap.clear()

        // Memory is registered before the database, so get checks memory first. 1024 * 1024 * 4 =
        // 4,194,304.
        registerScope(ApplicationScope,
            MemCache(1024 * 1024 * 4))
        registerScope(ApplicationScope,
            DbCache(application,
                ApplicationScope))

        registerScope(UserScope,
            MemCache(1024 * 1024 * 4))
        registerScope(UserScope,
            DbCache(application, UserScope))
        // TtlScope has only a memory cache, so its entries are not written to the database.
        registerScope(TtlScope,
            MemCache(1024 * 1024 * 4))
    }

    /**
     * clear all for the specified scope
     */
    override fun clear(scope: Scope) = getCachesForScope(scope)
        .forEach { it.clear() }

    /**
     * retrieve a value from the cache iff present
     */
    override fun get(key: String, scope: Scope): CacheResponse<String> {

        // First cache holding the key wins; a database hit is not copied back into memory.
        getCachesForScope(scope).forEach { cache ->
            val value = cache.get(key)

            value?.let {
                return CacheResponse.Success(value)
            }
        }

        return CacheResponse.Empty()
    }

    /**
     * get all applicable caches for a provided scope
     * NOTE: if none are registered for it, the first cache of every
     * registered scope with the same name is used.
     */
    override fun getCachesForScope(scope: Scope): MutableList<Cache> {
        // A fallback list built here is not stored in cacheMap, so it is rebuilt on every call.
        var caches = cacheMap[scope]
        if (caches == null) {
            caches = mutableListOf()
        }

        // If no registered scope shares the name, the list stays empty: get returns Empty, put and
        // remove do nothing.
        if (caches.isEmpty()) {
            cacheMap.forEach { entry ->
                if (entry.key.getName() == scope.getName()) {
                    // Lists in cacheMap are never empty because registerScope always adds before
                    // storing.
                    caches.add(entry.value.first())
                }
            }
        }

        return caches
    }

    /**
     * put a value into all caches located at the specified scope with the specified TTL.
     */
    override fun put(key: String, value: Any, scope: Scope, ttl: Long) {

        val caches = getCachesForScope(scope)

        // Strings are stored as-is; other values are serialized to JSON by their runtime type.
        val entry = if (value is String) {
            CacheEntry(
                key,
                value,
                ttl)
        }
        else {

            val moshiAdapter = moshi.adapter(Any::class.java)

            CacheEntry(
                key,
                moshiAdapter.toJson(value),
                ttl
            )
        }
        caches.forEach { cache ->
            cache.put(entry)
        }
    }

    /**
     * registers a cache at the specified scope.
     */
    override fun registerScope(scope: Scope, cache: Cache) {

        var caches = cacheMap[scope]

        if (caches == null) {
            caches = mutableListOf()
        }

        caches.add(cache)

        cacheMap.put(scope, caches)
    }

    /**
     * remove a specific item from the cache
     */
    override fun remove(key: String, scope: Scope) {
        getCachesForScope(scope).forEach { cache ->
            cache.remove(key)
        }
    }

    /**
     * retrieve a value from the cache, parsed from json into the given type.
     */
    override fun <T> get(key: String, scope: Scope, type: Class<T>): CacheResponse<T> {

        val response = get(key, scope)

        var result: T? = null
        if (response is CacheResponse.Success) {
            if (response.value != null) {
                try {
                    // Parse failures and a null parse result both end as Empty.
                    result = moshi.adapter<T>(type).fromJson(response.value)
                } catch (e: Exception) {

                }
            }
        }

        result?.let {
            return CacheResponse.Success<T>(it)
        }

        return CacheResponse.Empty()
    }

    override fun putForever(key: String, value: Any, scope: Scope) {
        return put(key, value, scope, LIVE_FOREVER)
    }

    companion object {
        private var instanceCount = 0

        private fun incrementInstance() {
            instanceCount++

            if (instanceCount > 1) {
                throw RuntimeException("Already initialized. Only one instance allowed.")
            }
        }

        fun clearInstanceCount() { instanceCount = 0 }
    }
}
