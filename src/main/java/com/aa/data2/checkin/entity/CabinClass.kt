/*
 * Holds one cabin-class record, which Moshi reads and writes through a generated adapter; both
 * seat counts default to 0 when a caller omits them.
 */
package com.aa.data2.checkin.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class CabinClass(
        @Json(name = "name") val name: String?,
        @Json(name = "cabin") val cabin: Int?,
        @Json(name = "cabinOriginalName") val cabinOriginalName: String?,
        @Json(name = "numberOfSeatsAuthorizedToSell") val numberOfSeatsAuthorizedToSell: Int = 0,
        @Json(name = "numberOfSeatsBooked") val numberOfSeatsBooked: Int = 0,
        @Json(name = "code") val code: String?
)
