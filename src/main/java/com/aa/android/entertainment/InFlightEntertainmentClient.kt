/*
 * Probes a fixed set of captive-portal URLs in parallel and reports which ones answer with a 2xx
 * status. validatePortals starts one IO coroutine per URL in the caller's scope. Each coroutine
 * makes a blocking request through a single lazily built OkHttpClient and turns the status code
 * into a (url, valid) pair via validateStatus. The results are awaited together and returned in
 * the order of the URL array. A non-empty build-time portal setting replaces the default list
 * entirely.
 */
package com.aa.android.entertainment

import com.aa.android.BuildConfig
import com.aa.android.aabase.util.DebugLog
import com.aa.network2.HttpClientBuilderFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import okhttp3.OkHttpClient
import okhttp3.Request

internal const val TAG = "ife~"

class InFlightEntertainmentClient : InFlightEntertainmentClientContract {

    private val inFlightCaptivePortals = if (BuildConfig.INFLIGHT_PORTAL.isNotEmpty()) arrayOf(BuildConfig.INFLIGHT_PORTAL) else arrayOf(
        "https://inflight-portal.example",
        "http://www.inflight-portal.example",
        "http://inflight-portal.example",
        "https://www.inflight-portal.example",
        "https://wifi.gogoinflight.com",
        "http://wifi.gogoinflight.com",
    )

    /**
     * Built on first access and then shared by every probe coroutine.
     */
    val client: OkHttpClient by lazy {
        HttpClientBuilderFactory().create().build()
    }

    /**
     * The range check is inclusive, so 200 and 204 give true, while 302 or the fallback 0 give
     * false.
     */
    internal fun validateStatus(url: String, status: Int): Pair<String, Boolean> {
        return Pair(url, status in 200..299).also{ DebugLog.d(TAG, "Status validated: $url :: $status :: $it") }
    }

    override suspend fun validatePortals(scope: CoroutineScope): List<Pair<String, Boolean>> {
        DebugLog.d(TAG, "validatePortals")
        val deferredList = mutableListOf<Deferred<Pair<String, Boolean>>>()
        var count = 0
        inFlightCaptivePortals.forEach { url ->
            val deferred = scope.async(Dispatchers.IO) {
                // A failed request leaves the status at 0, which counts as invalid
                var status = 0
                try {
                    DebugLog.d(TAG, "${count++} request for $url")
                    val request = Request.Builder().url(url).build()
                    // execute() blocks the thread, which is why each probe runs on Dispatchers.IO.
                    val response = client.newCall(request).execute()
                    // use closes the response after its code is read, even though the body is
                    // never consumed.
                    status = response.use { it.code }
                } catch (e: Exception) {
                    DebugLog.d(TAG, e.toString())
                }
                validateStatus(url, status)
            }.also { DebugLog.d(TAG, "Adding deferred $it") }
            deferredList.add(deferred)
        }
        // Results come back in the portal array's order, not in completion order.
        return deferredList.awaitAll()
    }
}
