/*
 * Callers tell the outcomes apart with a when over the two subclasses; a failure always has a
 * reason and may have its causing error.
 */
package com.aa.authentication2

import com.aa.authentication2.model.UserInfo

/**
 * Outcome of a sign-in with credentials.
 */
sealed class AuthenticationResponse {

    data class Success(val userInfo: UserInfo) : AuthenticationResponse()

    data class Failure(
        val failureReason: AuthenticationFailureReason,
        val error: Throwable? = null
    ) : AuthenticationResponse()
}
