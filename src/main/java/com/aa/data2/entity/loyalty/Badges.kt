/*
 * Holds three integer counts read from JSON keys of the same names.
 */
package com.aa.data2.entity.loyalty

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Badges(
    @Json(name = "promotions") val promotions: Int,
    @Json(name = "wallet") val wallet: Int,
    @Json(name = "total") val total: Int
)
