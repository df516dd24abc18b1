/*
 * Holds a tier membership record read by Moshi; only code may be null.
 */
package com.aa.android.network.domain

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TierMembership (
    val tier : String,
    val code : String?,
    val statusExpiration : String
)
