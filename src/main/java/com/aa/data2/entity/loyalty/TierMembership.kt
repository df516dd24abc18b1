/*
 * Holds a tier, code and status expiration, each defaulting to an empty string.
 */
package com.aa.data2.entity.loyalty

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TierMembership(
    val tier: String = "",
    val code: String = "",
    val statusExpiration: String = ""
)
