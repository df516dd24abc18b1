/*
 * Routes string-keyed reads and writes to the caches registered for each scope, and stores
 * non-string values as Gson JSON. initialize must run first: it empties the scope map, creates the
 * database cache and registers both built-in scopes to it. A read stops at the first cache that
 * holds the key. Writes, removals and clears reach every cache of the scope, and an unregistered
 * scope always reads Empty.
 */
package com.aa.android.cache

import android.content.Context
import android.util.Log
import com.aa.android.cache.caches.db.DbCache
import com.google.gson.Gson
import com.google.gson.GsonBuilder

object CacheManager {
    /**
     * One hour in milliseconds: 60 * 1000 * 60 = 3,600,000.
     */
    var DEFAULT_TTL: Long = 60 * 1000 * 60
    /**
     * Passed as the ttl by putForever.
     */
    val LIVE_FOREVER: Long = 0


    private val gson: Gson = GsonBuilder().create()
    private var dbCache: Cache? = null

    private val cacheMap = mutableMapOf<Scope, MutableList<Cache>>()

    fun initialize(context: Context) {
        // Clearing first means a repeat call drops every earlier registration, including custom
        // ones.
        cacheMap.clear()

        dbCache = DbCache(context)

        registerScope(ApplicationScope)
        registerScope(UserScope)
    }

    fun registerScope(scope: Scope) {
        // Before initialize no database cache exists, so this registers nothing.
        if (dbCache != null) {
            registerScope(scope, dbCache!!)
        }
    }

    /**
     * Appends without checking for duplicates, so a cache registered twice receives every write
     * twice.
     */
    fun registerScope(scope: Scope, cache: Cache) {
        var caches = cacheMap.get(scope)
        if (caches == null) caches = mutableListOf<Cache>()
        caches.add(cache)

        cacheMap[scope] = caches
    }

    fun get(key: String, scope: Scope): CacheResponse<String> {
        for (cache in getCachesForScope(scope)) {
            val item = cache.get(key, scope)
            if (item != null) return CacheResponse.Success(item)
        }
        return CacheResponse.Empty()
    }

    fun <T> get(key: String, scope: Scope, type: Class<T>): CacheResponse<T> {
        val cachedString = get(key, scope)
        // A Gson failure is logged and falls through to Empty, and so does a null parse result.
        if (cachedString is CacheResponse.Success) {
            var result: T? = null
            cachedString.value?.let {
                try {
                    result = gson.fromJson(cachedString.value, type)
                } catch (e: Exception) {
                    Log.w(CacheManager::class.java.simpleName, "Could not deserialize cached object")
                }
            }
            if (result != null) {
                return CacheResponse.Success(result!!)
            }
        }
        return CacheResponse.Empty()
    }


    fun putForever(key: String, value: Any, scope: Scope) {
        put(key, value, scope, LIVE_FOREVER)
    }

    fun put(key: String, value: Any, scope: Scope, ttl: Long = CacheManager.DEFAULT_TTL) {
        val caches = getCachesForScope(scope)

        var json: String
        var cacheEntry: CacheEntry
        if (value is String) {
            cacheEntry = CacheEntry(key, value, ttl)
        } else {

            json = gson.toJson(value)
            cacheEntry = CacheEntry(key, json, ttl)
        }
        for (cache in caches) {
            cache.put(cacheEntry, scope)
        }
    }

    fun remove(key: String, scope: Scope) {
        for (cache in getCachesForScope(scope)) {
            cache.remove(key, scope)
        }

    }

    fun clear(scope: Scope) {
        for (cache in getCachesForScope(scope)) {
            cache.clear(scope)
        }
    }

    /**
     * Removes every value of every registered scope, e.g. when an app update makes them stale.
     */
    @JvmStatic
    fun clearCaches(context: Context) {
        for (scope in cacheMap.keys.toList()) {
            clear(scope)
        }
    }

    private fun getCachesForScope(scope: Scope): List<Cache> {
        // Returns a copy, so callers loop over a snapshot even if registrations change meanwhile.
        return cacheMap.get(scope)?.toList() ?: listOf()
    }
}
