/*
 * Adds headers to each outgoing OkHttp request and then passes it on. intercept picks a header set
 * from the request host and its first path segment. MWS paths get a versioned accept header plus
 * device, version and signed timestamp headers. BFF paths get the same set with a plain JSON
 * accept, and all other requests get only JSON accept and content-type. Both MWS and BFF sets
 * finish in authHeaderIfNeeded, and the MWS version is kept in a field shared by all later
 * requests through this instance.
 */
package com.aa.android.network.httpapi.core

import android.content.Context

import com.aa.android.model.api.AuthApi
import com.aa.android.model.network.ServerApiRoot
import com.aa.android.model.network.ServerApiRoot.BFF_API
import com.aa.android.model.network.ServerApiRoot.BFF_API2
import com.aa.android.model.network.ServerApiRoot.BFF_PLATFORM
import com.aa.android.model.network.ServerApiRoot.MWS

import java.io.IOException

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class AAHeadersRequestInterceptor(
    @Suppress("MemberVisibilityCanBePrivate") var applicationContext: Context,
    var authApi: AuthApi?,
    val appVersion: String,
    val deviceId: String,
    val userAgent: String
) : Interceptor {
    /**
     * Stays null until a URL yields an MWS version; it is never reset afterwards.
     */
    private var mwsVersionLast: String? = null

    companion object {
        const val AATokenAuthEnableHeaderName = "AATokenEnable"
        /**
         * Joins name and value as "name:value", the form of a single header line.
         */
        const val AATokenAuthEnableHeader = "$AATokenAuthEnableHeaderName:true"
    }

    private fun authHeaderIfNeeded(
        request: Request,
        builder: Request.Builder
    ) : Request.Builder {
        // The marker header opts a request into bearer auth; requests without it get no
        // Authorization header here.
        if (request.headers[AATokenAuthEnableHeaderName] != null) {
            this.authApi?.getAccessRefreshTokens()?.accessToken?.let {
                val pair = AATokenAuthenticator.buildAuthorizationHeaderPair(it)
                builder.addHeader(pair.first, pair.second)
            }
            // The marker is removed even when no token was available, so it never reaches the
            // server.
            builder.removeHeader(AATokenAuthEnableHeaderName)
        }
        return builder
    }

    private fun bffHeaderBuilder(
        request: Request,
        builder: Request.Builder
    ) : Request.Builder {
        builder.addHeader("accept", "application/json")
        builder.addHeader("content-type", "application/json")
        builder.addHeader("x-clientid", "MOBILE")

        builder.addHeader("Device-ID", deviceId)
        builder.addHeader("User-Agent", userAgent)
        builder.addHeader("Version", appVersion)

        // A timestamp and token pair is built afresh for every request, so each one carries its
        // own Timestamp and Auth-Token.
        MWSAuthHelper.buildAuthorization(deviceId).let { authInfo ->
            builder.addHeader("Timestamp", authInfo.timestamp.toString())
            builder.addHeader("Auth-Token", authInfo.authorizationToken)
        }

        return authHeaderIfNeeded(request, builder)
    }

    private fun defaultHeaderBuilder(
        builder: Request.Builder
    ) : Request.Builder {
        builder.addHeader("accept", "application/json")
        builder.addHeader("content-type", "application/json")
        return builder
    }

    private fun extractMWSVersion(
        request: Request
    ) : String {
        // The version number from the first path segment containing "mws_v" is cached for the life of this interceptor, so
        // later requests reuse it whatever their URL. The "57" fallback is not cached, so a later
        // matching URL can still set it.
        return mwsVersionLast ?: request.url.pathSegments
            .firstOrNull { it.contains("mws_v") }
            ?.substringAfter("mws_v")
            ?.trim()
            ?.takeIf { it.isNotEmpty() }
            ?.let {
                mwsVersionLast = it
                it
            }
            ?: "57"
    }

    private fun mwsHeaderBuilder(
        request: Request,
        builder: Request.Builder
    ) : Request.Builder {
        // For a path segment "mws_v60" this sends
        // "application/vnd.aa.mobile.app+json;version=60.0".
        builder.addHeader("accept", "application/vnd.aa.mobile.app+json;version=${extractMWSVersion(request)}.0")
        builder.addHeader("content-type", "application/json")
        builder.addHeader("x-clientid", "MOBILE")

        builder.addHeader("User-Agent", userAgent)
        builder.addHeader("Device-ID", deviceId)
        builder.addHeader("Version", appVersion)
        MWSAuthHelper.buildAuthorization(deviceId).let { authInfo ->
            builder.addHeader("Timestamp", authInfo.timestamp.toString())
            builder.addHeader("Auth-Token", authInfo.authorizationToken)
        }

        return authHeaderIfNeeded(request, builder)
    }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        // addHeader appends rather than replaces, so a header already on the original request is
        // sent twice.
        val builder = chain.request().newBuilder()

        if (chain.request().url.host == "api.airline.example") {
            // Only the first path segment selects the API root; any root other than MWS and the
            // three BFF roots falls through to the default headers.
            when (ServerApiRoot.toServerApiRoot(chain.request().url.pathSegments.first())) {
                MWS -> {
                    mwsHeaderBuilder(chain.request(), builder)
                }
                BFF_API, BFF_API2, BFF_PLATFORM -> {
                    bffHeaderBuilder(chain.request(), builder)
                }
                else -> {
                    defaultHeaderBuilder(builder)
                }
            }
        } else {
            defaultHeaderBuilder(builder)
        }

        return chain.proceed(builder.build())
    }
}
