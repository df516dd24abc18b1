package com.aa.android.network.domain

/**
 * Backend response mapping for login
 */
class LoginResponse {
    @Suppress("unused")
    val refreshToken = ""
    @Suppress("unused")
    val accessToken = ""

    /**
     * Nested objects start non-null, so reads need no null checks when keys are absent.
     */
    val memberInfo = MemberInfo()
    val login = Login()
}
