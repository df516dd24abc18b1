/*
 * Holds the token endpoint's JSON reply, mapping snake_case keys to properties; all five are
 * non-null, so an absent key fails parsing.
 */
package com.aa.data2.loyalty.sso.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SsoTokenResponse (
    @Json(name = "id_token") val idToken: String,
    @Json(name = "access_token") val accessToken: String,
    @Json(name = "refresh_token") val refreshToken: String,
    @Json(name = "token_type") val tokenType: String,
    @Json(name = "expires_in") val expiresIn: Int
)
