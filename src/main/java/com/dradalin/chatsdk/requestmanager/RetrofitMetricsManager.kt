/*
 * Builds a separate Retrofit instance for metrics calls, with Moshi for bodies, and keeps its base
 * URL following the config flow the same way as the API instance: each collected config's host is
 * turned into a frontend host and written into Retrofit's private fields.
 */
package com.dradalin.chatsdk.requestmanager

import android.annotation.SuppressLint
import com.dradalin.chatsdk.ASAPPConfig
import com.dradalin.chatsdk.ASAPPLog
import com.dradalin.chatsdk.utils.launchOrErr
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

internal class RetrofitMetricsManager(
    coroutineScope: CoroutineScope,
    configStateFlow: MutableStateFlow<ASAPPConfig>,
    okHttpClient: OkHttpClient,
) {
    val retrofit: Retrofit = Retrofit.Builder()
        .addConverterFactory(MoshiConverterFactory.create())
        .baseUrl(getMetricsBaseUrl(configStateFlow.value.apiHostName))
        .client(okHttpClient)
        .build()

    /**
     * A StateFlow hands over its current value first, so this runs once at start with the host
     * already used above, then again on each distinct config.
     */
    init {
        coroutineScope.launchOrErr(TAG, "init") {
            configStateFlow.collect {
                onConfigUpdated(it)
            }
        }
    }

    // Swaps Retrofit's base URL via reflection and clears the cached service methods so they use the new one.
    @SuppressLint("PrivateApi")
    private fun onConfigUpdated(config: ASAPPConfig) {
        try {
            val baseUrlField = Retrofit::class.java.getDeclaredField("baseUrl")
            baseUrlField.isAccessible = true
            // Only the host feeds this URL; the config's scheme is ignored and https is always
            // used.
            val baseUrl = getMetricsBaseUrl(config.apiHostName).toHttpUrlOrNull()
            baseUrlField[retrofit] = baseUrl

            val serviceMethodCacheField = Retrofit::class.java.getDeclaredField("serviceMethodCache")
            serviceMethodCacheField.isAccessible = true
            val serviceMethodCache = serviceMethodCacheField[retrofit]
            (serviceMethodCache as MutableMap<*, *>).clear()
        } catch (e: Exception) {
            ASAPPLog.e(TAG, "(onConfigUpdated)", e)
        }
    }

    companion object {
        val TAG = RetrofitMetricsManager::class.java.simpleName
        fun getMetricsBaseUrl(apiBaseUrl: String) = apiBaseUrl.split('.')
            .toMutableList()
            .apply {
                this[0] += "-frontend"
            }
            .joinToString(".", "https://")
    }
}
