/*
 * Adds a Cache-Control header to the response of any request that carries the internal
 * cache-enable header. The header's "scope,TimesName" value becomes a scope plus a max-age in
 * seconds. Requests without the header pass through untouched. The companion constants are
 * ready-made "name:value" header lines whose name matches the one the interceptor reads.
 */
package com.aa.android.network.httpapi.core

import com.aa.android.androidutils.DebugLog
import com.aa.android.androidutils.TAG
import com.aa.android.androidutils.Times
import okhttp3.Interceptor
import okhttp3.Response

class HttpCacheInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response =
        when (val cacheHeader = chain.request().headers[AAHttpCacheEnableHeaderName]) {
            null -> chain.proceed(chain.request())
            else -> chain.proceed(chain.request())
                .newBuilder()
                .addHeader("Cache-Control", toCacheControlValue(cacheHeader))
                .removeHeader(AAHttpCacheEnableHeaderName)
                .build()
        }

    /**
     * For "private,Hour" the split gives ["private","Hour"], so the scope is "private" and
     * Times.valueOf("Hour") supplies the unit and value that are converted to seconds.
     */
    private fun toCacheControlValue(cacheHeader: String) = try {
        val values = cacheHeader.split(",")
        val times = Times.valueOf(values.last())
        "${values.first()}, max-age=${times.timeUnit.toSeconds(times.timeValue.toLong())}"
    } catch (e: Exception) {
        // Any parse failure, such as a name Times.valueOf rejects, falls back to a no-cache,
        // no-store policy instead of failing the call.
        DebugLog.e(
            TAG,
            "Unable to parse cache control value -> $cacheHeader, no cache for you.",
            e
        )
        "no-cache, no-store, must-revalidate"
    }

    companion object {

        private const val AAHttpCacheEnableHeaderName = "AAHttpInternalCacheEnable"

        // Private cache headers:
        const val AAHttpCacheHeaderPrivateOneMinute =
            "AAHttpInternalCacheEnable:private,OneMinute"
        const val AAHttpCacheHeaderPrivateFifteenMinutes =
            "AAHttpInternalCacheEnable:private,FifteenMinutes"
        const val AAHttpCacheHeaderPrivateHour =
            "AAHttpInternalCacheEnable:private,Hour"
        const val AAHttpCacheHeaderPrivateDay =
            "AAHttpInternalCacheEnable:private,Day"
        const val AAHttpCacheHeaderPrivateWeek =
            "AAHttpInternalCacheEnable:private,Week"

        // Public cache headers:
        const val AAHttpCacheHeaderPublicOneMinute =
            "AAHttpInternalCacheEnable:public,OneMinute"
        const val AAHttpCacheHeaderPublicFifteenMinutes =
            "AAHttpInternalCacheEnable:public,FifteenMinutes"
        const val AAHttpCacheHeaderPublicHour =
            "AAHttpInternalCacheEnable:public,Hour"
        const val AAHttpCacheHeaderPublicDay =
            "AAHttpInternalCacheEnable:public,Day"
        const val AAHttpCacheHeaderPublicWeek =
            "AAHttpInternalCacheEnable:public,Week"
        const val AAHttpCacheHeaderPublicMonth =
            "AAHttpInternalCacheEnable:public,Month"
    }
}
