/*
 * Declares re-authentication as an Observable of Boolean results, plus a check for whether
 * automatic login applies.
 */
package com.aa.android.authenticationui.util

import io.reactivex.rxjava3.core.Observable

interface AuthenticationHandler {
    fun reauthenticate(): Observable<Boolean>

    fun canAutoLogin(): Boolean
}
