/*
 * Keeps two mutable cookie values in a process-wide singleton and uses them to add a PB-Info
 * header to each request through a single shared OkHttp interceptor. Callers set the cookies
 * first, since the header is rebuilt from their current values on every request.
 */
package com.aa.android.playback

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

object PlaybackInterceptor {
    var sessionCookie : String? = null
    var userCookie : String? = null

    fun playbackInterceptor() : Interceptor = interceptor

    fun getPlaybackSessionInfo(): String {
        var playbackSessionInfo = ""
        // "s-1-2" with userCookie "u" gives "s-1-u"; a null sessionCookie sends an empty header.
        val cookie = sessionCookie?.substringBeforeLast('-')
        if (null != cookie) {
            playbackSessionInfo = "$cookie-${userCookie ?: ""}"
        }
        return playbackSessionInfo
    }


    private val interceptor = object: Interceptor {
        override fun intercept(chain: Interceptor.Chain): Response {
            val request = chain.request()
            val newRequestBuilder: Request.Builder = request.newBuilder()

            val playbackSessionInfo = getPlaybackSessionInfo()
            newRequestBuilder.addHeader("PB-Info", playbackSessionInfo)
            return chain.proceed(newRequestBuilder.build())
        }
    }
}
