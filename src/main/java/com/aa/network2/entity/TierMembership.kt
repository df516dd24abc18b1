/*
 * Member tier status, decoded by Moshi.
 */
package com.aa.network2.entity

import com.squareup.moshi.JsonClass

/**
 * Only code may be null; tier and statusExpiration are required.
 */
@JsonClass(generateAdapter = true)
data class TierMembership(
        val tier: String,
        val code: String?,
        val statusExpiration: String
)
