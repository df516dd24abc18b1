package com.aa.cache2

/**
 * A store of string values by string key. A cache is registered for one scope in a
 * [CacheProvider]; get returns null when the key is absent or its entry has expired.
 */
interface Cache {
    fun get(key: String): String?

    fun put(cacheEntry: CacheEntry)

    fun remove(key: String)

    fun clear()
}
