package com.aa.android.authentication

import com.aa.authentication2.AuthenticationManager
import com.aa.authentication2.TokensManager
import com.aa.dataretrieval2.AAAuthResult
import io.reactivex.rxjava3.core.Observable

/**
 * Sign-in for the bridged web pages and the core library's relogin: the current access token, and
 * reauthentication through the app's [AuthenticationManager].
 */
class BridgeAuthenticationHandler(
    private val authenticationManager: AuthenticationManager,
    private val tokensManager: TokensManager
) {

    val accessToken: String?
        get() = tokensManager.accessToken

    /**
     * The value of an Authorization header for the current access token, or null without one.
     */
    val accessTokenHeader: String?
        get() = accessToken?.takeIf { it.isNotEmpty() }?.let { "Bearer $it" }

    /**
     * A silent relogin is possible only when the member chose to stay logged in.
     */
    fun canAutoLogin(): Boolean = tokensManager.stayLoggedIn()

    fun reauthenticate(): Observable<AAAuthResult> = authenticationManager.reauthenticate()

    /**
     * Blocks until reauthentication ends; call it off the main thread.
     */
    fun synchronousReauthenticate(): Boolean = authenticationManager.synchronousReauthenticate().success
}
