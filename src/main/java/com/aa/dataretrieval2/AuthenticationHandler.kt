package com.aa.dataretrieval2

import io.reactivex.rxjava3.core.Observable

/**
 * Lets the data layer renew the user's session when a request fails for lack of authentication,
 * and ask for a logout when that is not possible.
 */
interface AuthenticationHandler {
    fun isAuthenticationException(throwable: Throwable): Boolean

    fun synchronousReauthenticate(): AAAuthResult

    fun reauthenticate(): Observable<AAAuthResult>

    /**
     * Like [reauthenticate]; a result with shouldLogout set tells the caller to log the user out.
     */
    fun reauthenticateOrLogout(): Observable<AAAuthResult>

    fun requestLogout(logoutReason: LogoutReason)
}
