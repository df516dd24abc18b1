/*
 * Holds one key, string value and ttl for each Cache.
 */
package com.aa.android.cache

data class CacheEntry(val key: String, val value: String, val ttl: Long)
