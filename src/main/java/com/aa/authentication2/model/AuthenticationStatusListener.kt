package com.aa.authentication2.model

/**
 * Told when a sign-in with credentials succeeds.
 */
interface AuthenticationStatusListener {
    fun onSuccessfulLogin()
}
