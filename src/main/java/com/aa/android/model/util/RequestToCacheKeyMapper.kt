/*
 * Maps an OkHttp response to a cache key: flight status URLs get their key from FlightStatusApi,
 * and every other URL yields the fixed key "default". An exception thrown while reading the URL or
 * building the flight status key also falls back to "default".
 */
package com.aa.android.model.util

import com.aa.android.aabase.util.DebugLog
import com.aa.android.network.api.FlightStatusApi
import com.squareup.okhttp.Response

object RequestToCacheKeyMapper : RequestToCacheKeyInterface {

    private val TAG = RequestToCacheKeyMapper::class.java.simpleName

    override fun getCacheKey(response: Response): String {
        try {
            val path: String? = response.request().urlString()
            // This is a substring test on the full URL text, so "flightstatus" matches anywhere,
            // including in the query string.
            if (path?.contains("flightstatus") == true) {
                return FlightStatusApi.getCacheKeyFromResponse(response)
            }
        } catch (e: Exception) {
            DebugLog.e(TAG, "unable to parse path")
        }
        return "default"
    }
}
