/*
 * Builds the Retrofit instance for API requests and keeps its base URL following the config flow:
 * a collecting coroutine rewrites Retrofit's private fields on each config, so the same Retrofit
 * object, and any services made from it, stay in use across host changes.
 */
package com.dradalin.chatsdk.requestmanager

import android.annotation.SuppressLint
import com.dradalin.chatsdk.ASAPPConfig
import com.dradalin.chatsdk.ASAPPLog
import com.dradalin.chatsdk.utils.launchOrErr
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

internal class RetrofitManager(
    httpClient: OkHttpClient,
    coroutineScope: CoroutineScope,
    configStateFlow: MutableStateFlow<ASAPPConfig>,
    gson: Gson,
    private val apiBase: String,
) {
    val retrofit: Retrofit = Retrofit.Builder()
        .addConverterFactory(GsonConverterFactory.create(gson))
        .baseUrl(getBaseUrlFromConfig(configStateFlow.value))
        .client(httpClient)
        .build()

    /**
     * Placed after retrofit so the property is already set before the collector can reach
     * onConfigUpdated.
     */
    init {
        coroutineScope.launchOrErr(TAG, "init") {
            configStateFlow.collect {
                onConfigUpdated(it)
            }
        }
    }

    private fun getBaseUrlFromConfig(config: ASAPPConfig): String = "${config.urlScheme}://${config.apiHostName}/$apiBase"

    // Swaps Retrofit's base URL via reflection and clears the cached service methods so they use the new one.
    @SuppressLint("PrivateApi")
    private fun onConfigUpdated(config: ASAPPConfig) {
        try {
            val baseUrlField = Retrofit::class.java.getDeclaredField("baseUrl")
            baseUrlField.isAccessible = true
            val baseUrl = getBaseUrlFromConfig(config).toHttpUrlOrNull()
            baseUrlField[retrofit] = baseUrl

            // Cached service methods keep the base URL they were parsed with, so each one is
            // rebuilt on its next call.
            val serviceMethodCacheField = Retrofit::class.java.getDeclaredField("serviceMethodCache")
            serviceMethodCacheField.isAccessible = true
            val serviceMethodCache = serviceMethodCacheField[retrofit]
            (serviceMethodCache as MutableMap<*, *>).clear()
        } catch (e: Exception) {
            // Errors, such as a renamed private field, are only logged, and the next config is
            // still handled.
            ASAPPLog.e(TAG, "(onConfigUpdated)", e)
        }
    }

    companion object {
        val TAG = RetrofitManager::class.java.simpleName
    }
}
