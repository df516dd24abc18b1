/*
 * Fetches decommission status over HTTP and caches each successful result as JSON in private
 * shared preferences, beside the app version it was fetched under. Every call first clears entries
 * left by another app version, then makes the request, caches the result on success, and returns
 * the reply unchanged.
 */
package com.aa.android.repository.decommission

import android.content.Context
import com.aa.android.model.api.DataReply
import com.aa.android.model.api.DecommissionApi
import com.aa.android.model.api.internal.HttpRecorderApi
import com.aa.android.model.decommission.Decommission
import com.aa.android.network.httpapi.core.HttpClient
import com.aa.android.network.httpapi.decommission.DecommissionHttpApi
import com.aa.android.repository.BaseRepository
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

class DecommissionRepository(
        val applicationContext: Context,
        httpClient: HttpClient,
        httpRecorderApi: HttpRecorderApi,
        val appVersion: String
) : BaseRepository(), DecommissionApi {

    private val decomissionHttpApi: DecommissionHttpApi = DecommissionHttpApi(httpClient, httpRecorderApi, appVersion)
    private val prefs = applicationContext.getSharedPreferences("decommission", Context.MODE_PRIVATE)

    override suspend fun getDecommissionStatus(): DataReply<Decommission> {
        // Stored data belongs to another app version: drop it
        val prevAppVersion = prefs.getString(APPVERSION_KEY, null)
        // With nothing stored the value is null, which differs from appVersion, so the removal
        // runs on keys that are already empty.
        if (appVersion != prevAppVersion) {
            prefs.edit().remove(APPVERSION_KEY).remove(DECOMMISSION_KEY).apply()
        }

        val decommission = decomissionHttpApi.getDecommission()

        // Other reply types are returned but not cached.
        if (decommission is DataReply.OnSuccessNext) {
            val shouldDecommission = decommission.value
            // A single edit writes both keys, so the cached status and its version are applied
            // together.
            prefs.edit()
                    .putString(DECOMMISSION_KEY, Json.encodeToString(shouldDecommission))
                    .putString(APPVERSION_KEY, appVersion)
                    .apply()
        }

        return decommission
    }

    companion object {
        private const val DECOMMISSION_KEY = "decommission"
        private const val APPVERSION_KEY = "appVersion"
    }
}
