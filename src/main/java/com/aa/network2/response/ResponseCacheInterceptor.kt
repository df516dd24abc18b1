/*
 * Records a cache TTL for requests tagged with a cache handle once the network call completes, and
 * returns the response unchanged.
 */
package com.aa.network2.response

import com.aa.cache2.CacheProvider
import com.aa.cache2.scope.TtlScope
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.Response

class ResponseCacheInterceptor(private val cacheProvider: CacheProvider) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val response = chain.proceed(request)
        // OkHttp reports -1 here when the response has no max-age. Cache TTLs are milliseconds.
        val ttl = TimeUnit.SECONDS.toMillis(response.cacheControl.maxAgeSeconds.toLong())
        // Only the first Cache header value is used as the handle, and without one nothing is
        // stored; for example, max-age=60 gives 60000 ms.
        val cacheKeyHeader = request.headers("Cache")
        if (cacheKeyHeader.isNotEmpty()) {
            val cacheHandle = cacheKeyHeader[0]
            cacheProvider.put(cacheHandle, ttl, TtlScope, ttl)
        }
        return response
    }
}
