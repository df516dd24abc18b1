/*
 * Describes one cabin entry with six required fields. @JsonClass makes Moshi serialize it through
 * CabinClassJsonAdapter, so a missing or null key fails parsing.
 */
package com.aa.data2.entity.reservation

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CabinClass(
    @Json(name = "name")
    val name: String,
    @Json(name = "cabin")
    val cabin: Int,
    @Json(name = "cabinOriginalName")
    val cabinOriginalName: String,
    @Json(name = "numberOfSeatsAuthorizedToSell")
    val numberOfSeatsAuthorizedToSell: Int,
    @Json(name = "numberOfSeatsBooked")
    val numberOfSeatsBooked: Int,
    @Json(name = "code")
    val code: String
)
