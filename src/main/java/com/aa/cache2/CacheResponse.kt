/*
 * Cache lookup result: Success holds the value; Empty means none returned.
 */
package com.aa.cache2

sealed class CacheResponse<T> {

    data class Success<T>(val value: T) : CacheResponse<T>()

    class Empty<T> : CacheResponse<T>()
}
