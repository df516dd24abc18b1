package com.aa.cache2.caches

import com.aa.cache2.Cache
import com.aa.cache2.CacheEntry

/**
 * In-memory cache holding at most [maxSize] characters of keys and values. When full, the least
 * recently used entries are dropped first. An entry's ttl is in milliseconds from the time it is
 * put: 0 keeps it until it is removed or pushed out, a negative ttl is already expired.
 */
class MemCache(private val maxSize: Int) : Cache {

    private class Entry(val value: String, val expiresAt: Long, val size: Int)

    private val entries = LinkedHashMap<String, Entry>(16, 0.75f, true)
    private var size = 0

    @Synchronized
    override fun get(key: String): String? {
        val entry = entries[key] ?: return null
        if (entry.expiresAt != NO_EXPIRY && entry.expiresAt <= System.currentTimeMillis()) {
            removeEntry(key)
            return null
        }
        return entry.value
    }

    @Synchronized
    override fun put(cacheEntry: CacheEntry) {
        removeEntry(cacheEntry.key)
        val entrySize = cacheEntry.key.length + cacheEntry.value.length
        if (entrySize > maxSize) {
            return
        }
        val expiresAt = if (cacheEntry.ttl == 0L) NO_EXPIRY else System.currentTimeMillis() + cacheEntry.ttl
        entries[cacheEntry.key] = Entry(cacheEntry.value, expiresAt, entrySize)
        size += entrySize
        trimToSize()
    }

    @Synchronized
    override fun remove(key: String) {
        removeEntry(key)
    }

    @Synchronized
    override fun clear() {
        entries.clear()
        size = 0
    }

    private fun removeEntry(key: String) {
        entries.remove(key)?.let { size -= it.size }
    }

    private fun trimToSize() {
        val iterator = entries.entries.iterator()
        while (size > maxSize && iterator.hasNext()) {
            size -= iterator.next().value.size
            iterator.remove()
        }
    }

    private companion object {
        const val NO_EXPIRY = 0L
    }
}
