/*
 * Stamps each request with device, app and JSON content headers. For accept it uses a versioned
 * vendor media type when mwsVersion is positive.
 */
package com.aa.network2.request

import com.aa.network2.AppInfo
import okhttp3.Interceptor
import okhttp3.Response

class GeneralRequestInterceptor(val mwsVersion: Int, val appInfo: AppInfo) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val builder = chain.request().newBuilder()
        builder.addHeader("Device-ID", appInfo.deviceId)
        builder.addHeader("User-Agent", appInfo.userAgent)

        builder.addHeader("Version", appInfo.appVersionName)

        if (mwsVersion > 0) {
            // Example: mwsVersion 3 gives application/vnd.aa.mobile.app+json;version=3.0; zero or
            // negative falls back to plain JSON.
            val acceptHeader = String.format("application/vnd.aa.mobile.app+json;version=%s.0", mwsVersion)
            builder.addHeader("accept", acceptHeader)
        } else {
            builder.addHeader("accept", "application/json")
        }

        builder.addHeader("x-clientid", "MOBILE")
        builder.addHeader("content-type", "application/json")

        return chain.proceed(builder.build())
    }
}
