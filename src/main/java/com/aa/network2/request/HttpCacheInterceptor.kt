/*
 * Sets Cache-Control on responses so OkHttp's cache may store them. A request carrying the marker
 * header gets a value parsed from that header. Otherwise httpCacheOptions decides. Durations come
 * from CacheTimes converted to seconds.
 */
package com.aa.network2.request

import com.aa.network2.CacheTimes as Times
import com.aa.network2.HttpCacheOptions
import com.aa.android.aabase.util.DebugLog
import okhttp3.Interceptor
import okhttp3.Response

/*
This interceptor will allow add the 'Cache Control' header and remove the HttpCacheEnableHeaderName.

Proper use in the ApiConfig:
@GET("endpoint")
@Headers("HttpInternalCacheEnable: private,Day")
suspend fun getData(): ResponseBody

 */
class HttpCacheInterceptor : Interceptor {
    /**
     * Caching applied to responses of requests without the marker header; set by HttpClient for
     * each call.
     */
    var httpCacheOptions: HttpCacheOptions = HttpCacheOptions.NoCache

    companion object {
        private const val HttpCacheEnableHeaderName = "HttpInternalCacheEnable"
        const val HttpCacheHeaderPrivateMinute = "$HttpCacheEnableHeaderName:private,Minute"
        const val HttpCacheHeaderPublicMinute = "$HttpCacheEnableHeaderName:public,Minute"
        const val HttpCacheHeaderPrivateFifteenMinutes = "$HttpCacheEnableHeaderName:private,FifteenMinutes"
        const val HttpCacheHeaderPublicFifteenMinutes = "$HttpCacheEnableHeaderName:public,FifteenMinutes"
        const val HttpCacheHeaderPrivateHour = "$HttpCacheEnableHeaderName:private,Hour"
        const val HttpCacheHeaderPublicHour = "$HttpCacheEnableHeaderName:public,Hour"
        const val HttpCacheHeaderPrivateDay = "$HttpCacheEnableHeaderName:private,Day"
        const val HttpCacheHeaderPublicDay = "$HttpCacheEnableHeaderName:public,Day"
        const val HttpCacheHeaderPrivateWeek = "$HttpCacheEnableHeaderName:private,Week"
        const val HttpCacheHeaderPublicWeek = "$HttpCacheEnableHeaderName:public,Week"
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        // Yields the last value for that name, or null when the request has no marker.
        val headerValue = chain.request().headers[HttpCacheEnableHeaderName]
        return if (headerValue != null) {
            // addHeader appends, so any Cache-Control the server sent stays beside this one; the
            // other branch uses header, which replaces it.
            chain.proceed(chain.request())
                .newBuilder()
                .addHeader("Cache-Control", toCacheControlValue(headerValue))
                .removeHeader(HttpCacheEnableHeaderName)
                .build()
        } else {
            val response = chain.proceed(chain.request())
            // Read only after proceed returns, so the options current at that moment apply; a
            // cacheTimes of 15 minutes gives 900.
            val seconds = httpCacheOptions.cacheTimes.let { it.timeUnit.toSeconds(it.timeValue.toLong()) }
            val directive = when (httpCacheOptions) {
                is HttpCacheOptions.CachePublic -> "public"
                is HttpCacheOptions.CachePrivate -> "private"
                // NoCache yields no directive, so the response passes through untouched, as does a
                // zero duration.
                HttpCacheOptions.NoCache -> null
            }
            if (directive != null && seconds > 0) {
                response.newBuilder().header("Cache-Control", "$directive, max-age=$seconds").build()
            } else {
                response
            }
        }
    }

    private fun toCacheControlValue(headerValue: String): String {
        try {
            // Example: "private,Day" splits into "private" and "Day". With no comma, first and
            // last are both the whole value. A space after the comma makes the name fail valueOf.
            val parts = headerValue.split(",")
            val type = parts.first()
            val frequency = parts.last()
            // valueOf matches the entry name exactly, case included, and throws otherwise, which
            // leads to the fallback below.
            val time = Times.valueOf(frequency)
            return "$type, max-age=${time.timeUnit.toSeconds(time.timeValue.toLong())}"
        } catch (e: Exception) {
            DebugLog.e("HttpCacheInterceptor", "Unable to parse cache control value -> $headerValue, no cache for you.", e)
        }
        // Reached only when parsing failed; tells caches not to store or reuse the response.
        return "no-cache, no-store, must-revalidate"
    }
}
