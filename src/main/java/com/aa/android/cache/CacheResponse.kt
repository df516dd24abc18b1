/*
 * Lookup result: Success carries the value, and Empty means no value was found.
 */
package com.aa.android.cache

sealed class CacheResponse<T> {
    class Empty<T> : CacheResponse<T>()
    data class Success<T>(val value: T) : CacheResponse<T>()
}
