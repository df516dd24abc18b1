/*
 * Holds a tier code and its description, each with an empty-string default when a value is not
 * supplied.
 */
package com.aa.data2.checkin.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CompleteCheckinTierLevel(
  @Json(name = "code") val code: String = "",
  @Json(name = "description") val description: String = "",
)
