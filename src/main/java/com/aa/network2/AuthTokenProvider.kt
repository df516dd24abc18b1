package com.aa.network2

/**
 * Supplies the signed-in user's access token for the Authorization header; null or empty when
 * nobody is signed in.
 */
interface AuthTokenProvider {
    fun getAccessToken(): String?
}
