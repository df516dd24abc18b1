/*
 * Keeps string values in memory with a per-key expiry time. put stores the value in an LRU map and
 * its absolute expiry in a second map; get returns the value only while that time is still ahead,
 * and otherwise drops both entries. Every method synchronizes on the instance, so the two maps
 * change together.
 */
package com.aa.android.dataretrieval.cache

import android.util.LruCache
import com.aa.android.cache.Cache
import com.aa.android.cache.CacheEntry
import com.aa.android.cache.Scope
import java.util.Calendar
import java.util.concurrent.ConcurrentHashMap

class MemCache(val cacheSize: Int) : Cache {

    /**
     * LruCache's default entry size is 1, so cacheSize caps the number of entries.
     */
    val lruCache = LruCache<String, String>(cacheSize)
    val timeMap = ConcurrentHashMap<String, Long>()

    @Synchronized
    override fun get(key: String, scope: Scope): String? {

        val curTime = timeMap[key]
        val value = lruCache[key]

        // An expiry time of 0 means the entry never expires
        if (curTime != null && (curTime == 0L || curTime > Calendar.getInstance().timeInMillis)) return value

        remove(key, scope)

        return null
    }

    @Synchronized
    override fun put(cacheEntry: CacheEntry, scope: Scope) {
        // For example, a ttl of 5000 put at time 1000 gives an expiry of 6000. A get at 5999
        // returns the value, and a get at 6000 removes the entry.
        val timeToExpire = Calendar.getInstance().timeInMillis + cacheEntry.ttl

        timeMap[cacheEntry.key] = timeToExpire
        lruCache.put(cacheEntry.key, cacheEntry.value)
    }

    @Synchronized
    override fun remove(key: String, scope: Scope) {
        lruCache.remove(key)
        timeMap.remove(key)
    }

    @Synchronized
    override fun clear(scope: Scope) {
        lruCache.evictAll()
        timeMap.clear()
    }
}
