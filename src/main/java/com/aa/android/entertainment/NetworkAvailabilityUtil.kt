/*
 * Checks whether URLs answer with a 2xx status, using one OkHttpClient built once from the
 * injected factory and reused for every request. checkAvailability makes a synchronous call that
 * can throw, isUrlAccessible turns IOException into false, and validateCaptivePortals applies that
 * check to an ordered list of portals.
 */
package com.aa.android.entertainment

import com.aa.android.aabase.util.DebugLog
import com.aa.network2.HttpClientBuilderFactory

import java.io.IOException

import javax.inject.Inject

import okhttp3.Request

class NetworkAvailabilityUtil @Inject constructor(private val httpClientBuilderFactory: HttpClientBuilderFactory) {
    private val okHttpClient = httpClientBuilderFactory
        .create()
        .build()

    @Throws(IOException::class)
    fun checkAvailability(url: String): Boolean {
        val request = Request.Builder()
            .url(url)
            .build()

        // execute() blocks the calling thread, and use closes the response even though the block
        // returns early.
        okHttpClient.newCall(request).execute().use { response ->
            DebugLog.d("InflightEntertainment", response.toString())
            return validateStatus(response.code)
        }
    }

    fun isUrlAccessible(url: String): Boolean =
        try {
            checkAvailability(url)
        } catch (e: IOException) {
            DebugLog.d("InflightEntertainment", e.toString())
            false
        }

    /**
     * Invokes the callback exactly once: with Reachable for the first URL that answers, stopping
     * the loop there, or with Unreachable, including when the array is empty.
     */
    fun validateCaptivePortals(inflightCaptivePortals: Array<String>, nextCallback: (InflightEntertainmentReachability) -> Unit) {
        var isNetworkReachable = false
        for (url in inflightCaptivePortals) {
            isNetworkReachable = isUrlAccessible(url)
            System.out.print("acces " + isNetworkReachable + " " + url)
            if (isNetworkReachable) {
                nextCallback.invoke(InflightEntertainmentReachability.Reachable(url))
                break
            }
        }
        if (!isNetworkReachable) {
            nextCallback.invoke(InflightEntertainmentReachability.Unreachable())
        }

    }

    /**
     * The range is inclusive, so 204 gives true and 301 gives false.
     */
    fun validateStatus(code: Int) = code in 200..299

}
