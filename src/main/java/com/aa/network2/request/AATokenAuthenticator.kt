/*
 * OkHttp calls authenticate after a challenge response such as a 401; returning a request retries
 * it, and returning null hands the failed response back. Only IBM servers with authenticate true
 * and a repository present get a refreshed bearer token, and every other case gives up at once.
 * The companion builds the header pair that the request interceptor also uses.
 */
package com.aa.network2.request

import com.aa.network2.AppInfo
import com.aa.network2.config.HttpConfig
import com.aa.network2.config.ServerType
import com.aa.network2.repos.AuthRepository
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

class AATokenAuthenticator(
    var httpConfig: HttpConfig,
    var authRepository: AuthRepository?
) : Authenticator {
    var authenticate: Boolean = true

    var appInfo: AppInfo? = null

    companion object {
        private val authorizationHeaderFormat = "Bearer %s"
        private val authorizationHeaderName = "Authorization"

        /**
         * An access token abc gives the pair (Authorization, Bearer abc).
         */
        fun buildAuthorizationHeaderPair(accessToken: String): Pair<String, String> {
            val authValue = String.format(authorizationHeaderFormat, accessToken)
            return Pair<String, String>(authorizationHeaderName, authValue)
        }
    }

    private fun authIbm(response: Response): Request? {
        val refreshedToken = authRepository?.refreshAccessToken()
        if (refreshedToken != null) {
            // Add new header to rejected request and retry it
            val authHeaderPair = buildAuthorizationHeaderPair(refreshedToken)
            // header replaces any existing Authorization value, so the retry carries only the
            // refreshed token.
            return response.request.newBuilder()
                .header(authHeaderPair.first, authHeaderPair.second)
                .build()
        }
        // A null refresh result stops the retry.
        return null
    }


    override fun authenticate(route: Route?, response: Response): Request? {
        if (authenticate && authRepository != null) {
            when (httpConfig.serverType) {
                ServerType.IBM -> {
                    return authIbm(response)
                }
                else -> {
                    return null
                }
            }
        } else {
            return null
        }
    }

}
