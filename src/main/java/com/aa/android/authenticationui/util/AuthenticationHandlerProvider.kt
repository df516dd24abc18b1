/*
 * One shared, nullable AuthenticationHandler slot, null until some caller assigns it.
 */
package com.aa.android.authenticationui.util

@Deprecated("Don't use this. New development should access Authentication via Dagger")
object AuthenticationHandlerProvider {
    var authenticationHandler: AuthenticationHandler? = null
}
