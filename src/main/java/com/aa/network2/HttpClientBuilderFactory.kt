package com.aa.network2

import java.util.concurrent.TimeUnit
import javax.inject.Inject
import okhttp3.OkHttpClient

/**
 * Makes a fresh OkHttp builder with the app's default timeouts, for clients built from scratch.
 */
class HttpClientBuilderFactory @Inject constructor() {

    fun create(): OkHttpClient.Builder = OkHttpClient.Builder()
        .connectTimeout(CONNECT_TIMEOUT_SECONDS, TimeUnit.SECONDS)
        .readTimeout(READ_TIMEOUT_SECONDS, TimeUnit.SECONDS)
        .writeTimeout(WRITE_TIMEOUT_SECONDS, TimeUnit.SECONDS)

    private companion object {
        const val CONNECT_TIMEOUT_SECONDS = 90L
        const val READ_TIMEOUT_SECONDS = 180L
        const val WRITE_TIMEOUT_SECONDS = 60L
    }
}
