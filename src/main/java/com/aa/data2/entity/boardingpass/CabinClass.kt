/*
 * Holds one cabin class read from JSON by Moshi; every property is nullable, so a missing or null
 * key leaves that value null instead of failing.
 */
package com.aa.data2.entity.boardingpass

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CabinClass(
    @Json(name = "name") val name: String?,
    @Json(name = "cabin") val cabin: Int?,
    @Json(name = "cabinOriginalName") val cabinOriginalName: String?,
    @Json(name = "numberOfSeatsAuthorizedToSell") val numberOfSeatsAuthorizedToSell: Int?,
    @Json(name = "numberOfSeatsBooked") val numberOfSeatsBooked: Int?,
    @Json(name = "code") val code: String?
)
