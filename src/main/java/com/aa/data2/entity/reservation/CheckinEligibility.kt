/*
 * Holds a check-in status and its description, both required non-null strings read from JSON keys
 * of the same names.
 */
package com.aa.data2.entity.reservation

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CheckinEligibility(
    @Json(name = "status")
    val status: String,
    @Json(name = "description")
    val description: String
)
