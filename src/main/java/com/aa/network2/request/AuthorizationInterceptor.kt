package com.aa.network2.request

import com.aa.network2.AuthTokenProvider
import com.aa.network2.NetworkUtil
import okhttp3.Interceptor
import okhttp3.Response

class AuthorizationInterceptor(private val authTokenProvider: AuthTokenProvider) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()

        val newRequest = chain.request().newBuilder()

        // Only add the Authorization header when authorization isn't disabled by the custom header
        // and the request doesn't already carry an Authorization header

        if (originalRequest.headers.values("DisableAuthorization").isEmpty()) {
            if (originalRequest.headers.values("Authorization").isEmpty()) {
                val authorizationHeader =
                        NetworkUtil.getAuthorizationHeader(authTokenProvider.getAccessToken())
                if (authorizationHeader.isNotEmpty()) {
                    newRequest.header("Authorization", authorizationHeader)
                } else {
                    // An empty header from the provider means no Authorization header is sent.
                    newRequest.removeHeader("Authorization")
                }
            }
        } else {
            // Clean up custom header when not needed anymore
            newRequest.removeHeader("DisableAuthorization")
        }
        return chain.proceed(newRequest.build())
    }
}
