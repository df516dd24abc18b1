/*
 * Login result holding tokens, optional member info and customer identifiers; the four string
 * fields have defaults.
 */
package com.aa.authentication2.entity

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LoginResponse(
        val accessToken: String = "",
        val refreshToken: String = "",
        val memberInfo: MemberInfo?,
        val customerDataToken: String = "",
        val customerIdEncrypted: String = ""
)
