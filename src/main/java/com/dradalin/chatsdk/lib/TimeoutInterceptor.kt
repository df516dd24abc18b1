/*
 * Reads the settings on every request, so a changed global timeout applies to the next call
 * without rebuilding the client.
 */
package com.dradalin.chatsdk.lib

import com.dradalin.chatsdk.repository.settings.SettingsManager
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Applies the global request timeout from the SDK settings to connecting, reading and writing.
 */
internal class TimeoutInterceptor(private val settingsManager: SettingsManager) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        // Milliseconds narrowed to Int; 15000 gives 15 s each for connect, read and write.
        val timeout = settingsManager.sdkSettings.globalRequestTimeoutMS.toInt()
        return chain
            .withConnectTimeout(timeout, TimeUnit.MILLISECONDS)
            .withReadTimeout(timeout, TimeUnit.MILLISECONDS)
            .withWriteTimeout(timeout, TimeUnit.MILLISECONDS)
            .proceed(chain.request())
    }
}
