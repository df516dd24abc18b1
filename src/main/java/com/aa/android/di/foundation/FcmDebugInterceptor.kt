package com.aa.android.di.foundation

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Headers of the debug push client: JSON content and the messaging server's authorization, as the
 * older debug push adapter (notifications.api.FCMAdapter) sends them.
 */
class FcmDebugInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request().newBuilder()
            .header("Content-Type", "application/json")
            .header("Authorization", "key=.")
            .build()
        return chain.proceed(request)
    }
}
