package com.aa.android.dataretrieval.cache

import com.aa.android.cache.Cache
import com.aa.android.cache.CacheEntry
import com.aa.android.cache.Scope

//TODO this is just an empty spot for now
class DiskCache : Cache {
    /**
     * Every lookup misses, and put, remove and clear do nothing, so nothing is stored.
     */
    override fun get(key: String, scope: Scope): String? {
        return null
    }

    override fun put(cacheEntry: CacheEntry, scope: Scope) {

    }

    override fun remove(key: String, scope: Scope) {

    }

    override fun clear(scope: Scope) {

    }
}
