/*
 * Answers authentication challenges for BFF requests on one host by refreshing the login through
 * authApi and retrying with a new bearer token. authenticate counts earlier attempts in the
 * response chain and stops once retriesPerApi is reached. The header builder in the companion is
 * shared with the headers interceptor, so both produce the same Authorization form.
 */
package com.aa.android.network.httpapi.core

import android.content.Context

import com.aa.android.model.api.AuthApi
import com.aa.android.model.api.DataReply
import com.aa.android.model.network.ServerApiRoot
import com.aa.android.model.network.ServerApiRoot.BFF_API
import com.aa.android.model.network.ServerApiRoot.BFF_API2
import com.aa.android.model.network.ServerApiRoot.BFF_PLATFORM

import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

class AATokenAuthenticator (
    @Suppress("MemberVisibilityCanBePrivate") var applicationContext: Context,
    val retriesPerApi: Int
) : Authenticator {

    companion object {
        private const val authorizationHeaderFormat = "Bearer %s"
        private const val authorizationHeaderName = "Authorization"

        /**
         * For token "abc" this returns ("Authorization", "Bearer abc").
         */
        fun buildAuthorizationHeaderPair(accessToken: String): Pair<String, String> {
            return Pair(authorizationHeaderName, authorizationHeaderFormat.format(accessToken))
        }
    }

    var authApi: AuthApi? = null

    /**
     * Counts how many responses came before this one; the first challenge gives 0.
     */
    private fun authResponseCount(response: Response): Int {
        var result = 0
        var priorResponse: Response? = response.priorResponse
        while (priorResponse != null) {
            result++
            priorResponse = priorResponse.priorResponse
        }
        return result
    }

    /**
     * Returns null when authApi is null, the refresh fails or no access token comes back, which
     * makes OkHttp give up and return the challenge response. header replaces any existing
     * Authorization value instead of adding a second one.
     */
    fun authBFF(response: Response): Request? {
        val loginRes = authApi?.loginRefresh()
        when (loginRes) {
            is DataReply.OnSuccessNext -> {
                loginRes.value.accessToken?.let { accessToken ->
                    val pair = buildAuthorizationHeaderPair(accessToken)
                    return response.request.newBuilder().header(pair.first, pair.second).build()
                }
            } else -> {}
        }
        return null
    }

    override fun authenticate(route: Route?, response: Response): Request? {
        if (response.request.url.host == "api.airline.example") {
            when (ServerApiRoot.toServerApiRoot(response.request.url.pathSegments.first())) {
                BFF_API, BFF_API2, BFF_PLATFORM -> {
                    // With retriesPerApi 2, counts 0 and 1 retry, and a count of 2 returns null.
                    authResponseCount(response).takeIf { it < retriesPerApi }?.let {
                        return authBFF(response)
                    }
                }
                else -> Unit // do nothing
            }
        }
        return null
    }
}
