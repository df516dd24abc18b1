/*
 * Builds the Authorization value: token abc gives "Bearer abc", and null or empty gives "".
 */
package com.aa.network2

object NetworkUtil {

    private const val BEARER_TOKEN = "Bearer %s"

    @JvmStatic
    fun getAuthorizationHeader(token: String?): String {
        return if (token.isNullOrEmpty()) "" else BEARER_TOKEN.format(token)
    }
}
