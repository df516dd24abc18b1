/*
 * Keeps the signed-in user's auth tokens, chat token, encrypted customer id and keep-me-logged-in
 * flag in the injected CacheProvider, all under UserScope. Setters write with putForever and are
 * synchronized on this instance. Getters go through getCachedString and return null when the cache
 * has no successful entry. reset clears the session, access, refresh and chat tokens but leaves
 * the encrypted customer id and keep-me-logged-in flag in place.
 */
package com.aa.authentication2

import com.aa.cache2.CacheProvider
import com.aa.cache2.CacheResponse
import com.aa.cache2.scope.UserScope
import com.aa.android.aabase.util.DebugLog

import javax.inject.Inject

class TokensManager @Inject constructor(
    val cacheProvider: CacheProvider,
) : TokensHandler {

    val tokensManagerTag: String = "TokensManager"

    companion object {

        private const val KEY_SESSION_TOKEN = "keyAuthSessionToken"
        private const val KEY_ACCESS_TOKEN = "keyAuthAccessToken"
        private const val KEY_REFRESH_TOKEN = "keyAuthRefreshToken"
        private const val KEY_CHAT_TOKEN = "keyChatToken"
        private const val KEY_ENCRYPTED_CUSTOMER_ID = "keyEncryptedCustomerId"
        private const val KEY_KEEP_ME_LOGGED_IN = "keyAuthKMLI"
    }

    /**
     * Any cache response other than Success becomes null. A Success value is cast to String, so
     * every key read here must have been stored as a String.
     */
    private fun getCachedString(key: String): String? {
        return when (val response = cacheProvider.get(key, UserScope)) {
            is CacheResponse.Success -> response.value as String
            else -> null
        }
    }

    override fun reset() {
        cacheProvider.remove(KEY_ACCESS_TOKEN, UserScope)
        cacheProvider.remove(KEY_REFRESH_TOKEN, UserScope)
        cacheProvider.remove(KEY_SESSION_TOKEN, UserScope)
        cacheProvider.remove(KEY_CHAT_TOKEN, UserScope)
    }

    override fun stayLoggedIn(): Boolean {
        // Reads with an explicit Boolean class so the cached value comes back typed. A missing or
        // failed entry gives false, so the user is then treated as not staying logged in.
        return when (val response = cacheProvider.get(KEY_KEEP_ME_LOGGED_IN, UserScope, Boolean::class.java)) {
            is CacheResponse.Success -> response.value as Boolean
            else -> false
        }
    }

    /**
     * Holds the instance lock across both writes, so two concurrent calls cannot pair one call's
     * access token with the other's refresh token. The getters take no lock.
     */
    @Synchronized
    fun setAuthTokens(accessToken: String, refreshToken: String) {
        DebugLog.d(tokensManagerTag, "setAuthTokens()")
        cacheProvider.putForever(KEY_ACCESS_TOKEN, accessToken, UserScope)
        cacheProvider.putForever(KEY_REFRESH_TOKEN, refreshToken, UserScope)
    }

    @Synchronized
    fun setChatToken(chatToken: String) {
        cacheProvider.putForever(KEY_CHAT_TOKEN, chatToken, UserScope)
    }

    @Synchronized
    fun setEncryptedCustomerId(encryptedCustomerId: String) {
        cacheProvider.putForever(KEY_ENCRYPTED_CUSTOMER_ID, encryptedCustomerId, UserScope)
    }

    @Synchronized
    fun setStayLoggedIn(stayLoggedIn: Boolean) {
        cacheProvider.putForever(KEY_KEEP_ME_LOGGED_IN, stayLoggedIn, UserScope)
    }

    override fun getAccessToken(): String? {
        return getCachedString(KEY_ACCESS_TOKEN)
    }

    @Deprecated("MWS is sessionless this AAFeatureRemoveTokenLogin is always on")
    override fun getLoginSessionToken(): String? {
        return getCachedString(KEY_SESSION_TOKEN)
    }

    override fun getRefreshToken(): String? {
        return getCachedString(KEY_REFRESH_TOKEN)
    }

    override fun getChatToken(): String? {
        return getCachedString(KEY_CHAT_TOKEN)
    }

    override fun getEncryptedCustomerId(): String? {
        return getCachedString(KEY_ENCRYPTED_CUSTOMER_ID)
    }

    @Deprecated("MWS is sessionless this AAFeatureRemoveTokenLogin is always on")
    fun setLoginSessionToken(sessionToken: String) {
        cacheProvider.putForever(KEY_SESSION_TOKEN, sessionToken, UserScope)
    }
}
