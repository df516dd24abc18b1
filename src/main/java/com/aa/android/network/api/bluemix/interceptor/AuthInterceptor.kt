/*
 * Adds a bearer Authorization header built from token to each request after the base interceptor
 * runs, and throws if no token has been set.
 */
package com.aa.android.network.api.bluemix.interceptor

import org.apache.commons.lang3.NotImplementedException
import retrofit.RequestInterceptor

public class AuthInterceptor : BaseInterceptor() {

    public var token: String? = null

    val tokenPrefix: String = "Bearer "

    override fun intercept(request: RequestInterceptor.RequestFacade?) {
        super.intercept(request)

        if (token == null) throw NotImplementedException("AuthInterceptor requires token")

        request?.addHeader("Authorization", tokenPrefix + token)
    }
}
