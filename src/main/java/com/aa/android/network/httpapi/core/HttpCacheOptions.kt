/*
 * Sealed set of caching choices: either no caching, or public or private caching with a CacheTimes
 * lifetime that defaults to a day.
 */
package com.aa.android.network.httpapi.core

/**
 * Exposes cache options.
 */
sealed class HttpCacheOptions private constructor(
    open val cacheTimes: CacheTimes = CacheTimes.Zero,
) {
    object NoCache : HttpCacheOptions(CacheTimes.Zero)
    data class CachePublic(override val cacheTimes: CacheTimes = CacheTimes.Day) :
        HttpCacheOptions(cacheTimes)

    data class CachePrivate(override val cacheTimes: CacheTimes = CacheTimes.Day) :
        HttpCacheOptions(cacheTimes)
}
