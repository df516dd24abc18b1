/*
 * Holds four required integer counts and a required validThroughDate string, mapped from JSON keys
 * of the same names.
 */
package com.aa.android.model.user

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SystemwideDataV2(
    @Json(name = "used") val used: Int,
    @Json(name = "available") val available: Int,
    @Json(name = "earned") val earned: Int,
    @Json(name = "expired") val expired: Int,
    @Json(name = "validThroughDate") val validThroughDate: String,
)
