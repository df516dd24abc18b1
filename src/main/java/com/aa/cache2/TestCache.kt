/*
 * In-memory Cache backed by a HashMap that keeps each entry's value but ignores its ttl; writes
 * synchronize on the instance, reads do not.
 */
package com.aa.cache2

class TestCache: Cache {

    private val cacheMap = HashMap<String, String>()

    @Synchronized
    override fun clear() = cacheMap.clear()

    @Synchronized
    override fun put(cacheEntry: CacheEntry) {
        cacheMap.put(cacheEntry.key, cacheEntry.value)
    }

    @Synchronized
    override fun remove(key: String) {
        cacheMap.remove(key)
    }

    override fun get(key: String): String? = cacheMap[key]
}
