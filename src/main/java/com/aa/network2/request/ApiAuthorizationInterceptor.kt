/*
 * Adds a Timestamp and Auth-Token header pair to each request, computing a new token per call so
 * both headers come from one value. addHeader appends, so a request already carrying these names
 * ends up with two values.
 */
package com.aa.network2.request

import com.aa.network2.AppInfo
import com.aa.network2.mws.MwsApiAuthorization
import okhttp3.Interceptor
import okhttp3.Response

class ApiAuthorizationInterceptor(val appInfo: AppInfo) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val builder = chain.request().newBuilder()
        val authorization = MwsApiAuthorization.getAuthorization(appInfo)
        builder.addHeader("Timestamp", authorization.timestamp.toString())
        builder.addHeader("Auth-Token", authorization.authorizationToken)
        return chain.proceed(builder.build())
    }
}
