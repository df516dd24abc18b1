package com.aa.cache2

/**
 * An object containing a raw string value for a given key.
 */
data class CacheEntry(
    val key: String,
    val value: String,
    val ttl: Long
)
