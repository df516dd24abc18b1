/*
 * Chooses how HTTP responses are cached: NoCache keeps the Zero duration, while CachePublic and
 * CachePrivate default to one Day unless another CacheTimes is given.
 */
package com.aa.network2

sealed class HttpCacheOptions(
    open val cacheTimes: CacheTimes = CacheTimes.Zero
) {
    object NoCache : HttpCacheOptions()
    data class CachePublic(override val cacheTimes: CacheTimes = CacheTimes.Day) :
        HttpCacheOptions(cacheTimes)

    data class CachePrivate(override val cacheTimes: CacheTimes = CacheTimes.Day) :
        HttpCacheOptions(cacheTimes)
}
