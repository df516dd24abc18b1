package com.dradalin.chatsdk.metrics.interceptor

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Signs metrics requests with the client token from the metrics token endpoint, once one is set.
 */
internal class AuthorizationInterceptor : Interceptor {
    @Volatile
    private var clientToken: String? = null

    fun setClientToken(token: String?) {
        clientToken = token
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val token = clientToken ?: return chain.proceed(chain.request())
        return chain.proceed(
            chain.request().newBuilder()
                .header("Authorization", "Bearer $token")
                .build()
        )
    }
}
