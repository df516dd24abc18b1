/*
 * Adds standard headers to each request passing through OkHttp, choosing the set by
 * httpConfig.serverType at call time. intercept copies the incoming request into a builder and
 * hands it to one of three header builders. It then proceeds with the built request. The IBM and
 * MWS builders read the mutable authenticate and appInfo fields, so those should be set before
 * requests run. The MWS builder also caches the API version found in the first matching URL.
 */
package com.aa.network2.request

import com.aa.network2.AppInfo
import com.aa.network2.config.HttpConfig
import com.aa.network2.config.ServerType
import com.aa.network2.mws.MwsApiAuthorization
import com.aa.network2.repos.AuthRepository
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import java.io.IOException

class AAStandardHeaderRequestInterceptor(
    var httpConfig: HttpConfig,
    var authRepository: AuthRepository?
) : Interceptor {
    /**
     * When true, IBM requests, and MWS requests that also have appInfo, get a bearer Authorization
     * header if the repository returns a non-null access token.
     */
    var authenticate: Boolean = false
    var appInfo: AppInfo? = null

    private fun defaultHeaderBuilder(requestBuilder: Request.Builder): Request.Builder {
        requestBuilder.addHeader("accept", "application/json")
        requestBuilder.addHeader("content-type", "application/json")
        return requestBuilder
    }

    private fun ibmHeaderBuilder(requestBuilder: Request.Builder): Request.Builder {
        requestBuilder.apply {
            addHeader("accept", "application/json")
            addHeader("content-type", "application/json")
            addHeader("x-clientid", "MOBILE")

            if (authenticate) {
                // A missing repository, token pair or access token skips the header, and the
                // request still goes out without it.
                authRepository?.getAccessRefreshTokens()?.accessToken?.let { accessToken ->
                    val authHeaderPair = AATokenAuthenticator.buildAuthorizationHeaderPair(
                        accessToken = accessToken
                    )
                    addHeader(authHeaderPair.first, authHeaderPair.second)
                }
            }

            //if app info is provided , set these values.
            appInfo?.let { info ->
                addHeader("User-Agent", info.userAgent)
                addHeader("Device-ID", info.deviceId)
                addHeader("Version", info.appVersionName)
            }
        }
        return requestBuilder
    }

    private fun mwsVersionPrefix(): String = "mws_v"
    private fun mwsVersionUnknown(): String = "0"
    private var mwsVersionLast: String? = null

    //Only extract the version once, since same headers will be used on different calls.
    private fun extractMWSVersion(request: Request): String {
        // Once cached, this version is returned for every later request, even if its URL names a
        // different version.
        mwsVersionLast?.let {
            return it
        }

        val prefix = mwsVersionPrefix()
        // The first path segment containing the lowercase prefix wins, and the prefix is then
        // stripped case-insensitively; for /api/mws_v3/trips the segment mws_v3 yields "3".
        val urlSegment = request.url.pathSegments
            .firstOrNull { s -> s.contains(prefix) }
            ?.replace(prefix, "", ignoreCase = true)
            ?.trim()

        // With no matching segment, "0" is returned without caching, so the next request checks
        // its own URL again.
        if (urlSegment == null) {
            return mwsVersionUnknown()
        } else {
            mwsVersionLast = urlSegment
            return urlSegment
        }
    }

    private fun mwsHeaderBuilder(request: Request, requestBuilder: Request.Builder): Request.Builder {
        requestBuilder.apply {
            addHeader(
                "accept",
                "application/vnd.aa.mobile.app+json;version=${extractMWSVersion(request)}.0"
            )
            addHeader("content-type", "application/json")
            addHeader("x-clientid", "MOBILE")
            //if app info is provided , set these values.
            appInfo?.let { info ->
                addHeader("User-Agent", info.userAgent)
                addHeader("Device-ID", info.deviceId)
                addHeader("Version", info.appVersionName)
                // Timestamp and Auth-Token are computed per request from the app info; without
                // appInfo, neither these headers nor the bearer header below are added.
                val authorizationToken = MwsApiAuthorization.getAuthorization(info)
                addHeader("Timestamp", "${authorizationToken.timestamp}")
                addHeader("Auth-Token", authorizationToken.authorizationToken)

                if (authenticate) {
                    authRepository?.getAccessRefreshTokens()?.accessToken?.let { accessToken ->
                        val authHeaderPair = AATokenAuthenticator.buildAuthorizationHeaderPair(
                            accessToken = accessToken
                        )
                        addHeader(authHeaderPair.first, authHeaderPair.second)
                    }
                }
            }

        }
        return requestBuilder
    }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val requestBuilder = chain.request().newBuilder()

        // Any server type other than IBM and MWS only gets the two JSON headers.
        when (httpConfig.serverType) {
            ServerType.IBM -> {
                ibmHeaderBuilder(requestBuilder)
            }
            ServerType.MWS -> {
                mwsHeaderBuilder(chain.request(), requestBuilder)
            }
            else -> {
                defaultHeaderBuilder(requestBuilder)
            }
        }

        return chain.proceed(requestBuilder.build())
    }


}
