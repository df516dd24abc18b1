package com.aa.android.authentication

import com.aa.authentication2.AuthenticationManager
import com.aa.authentication2.TokensManager
import com.dradalin.chatsdk.ASAPPRequestContextProvider
import com.dradalin.chatsdk.ASAPPUser

/**
 * Gives the chat the signed-in member's chat token with each of its requests. When the chat asks
 * for a fresh context, the member is reauthenticated first (off the main thread, as the chat calls
 * it).
 */
class ChatAuthenticationHandler(
    private val authenticationManager: AuthenticationManager,
    private val tokensManager: TokensManager
) : ASAPPRequestContextProvider {

    override fun getASAPPRequestContext(user: ASAPPUser, refreshContext: Boolean): Map<String, Any>? {
        if (refreshContext && tokensManager.stayLoggedIn()) {
            authenticationManager.synchronousReauthenticate()
        }
        val token = tokensManager.chatToken ?: return null
        return mapOf(KEY_AUTHORIZATION to "Bearer $token")
    }

    private companion object {
        const val KEY_AUTHORIZATION = "Authorization"
    }
}
