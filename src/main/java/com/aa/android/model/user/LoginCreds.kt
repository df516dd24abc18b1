package com.aa.android.model.user

import com.aa.android.model.auth.AuthTokens

/**
 * The stored sign-in of a member: user name, last name and password, whether to keep the member
 * signed in (kmli), and the tokens.
 */
interface LoginCreds : AuthTokens {
    var username: String
    var lastname: String
    var password: String
    val kmli: Boolean
}
