/*
 * Moshi-decoded login reply holding session tokens plus optional member and login details.
 */
package com.aa.network2.entity

import com.squareup.moshi.JsonClass

/**
 * String fields missing from the JSON fall back to empty strings.
 */
@JsonClass(generateAdapter = true)
data class LoginResponse(
    val accessToken: String = "",
    val refreshToken: String = "",
    val memberInfo: MemberInfo?,
    val login: Login?,
    val customerDataToken: String = "",
    val customerIdEncrypted: String = ""
)
