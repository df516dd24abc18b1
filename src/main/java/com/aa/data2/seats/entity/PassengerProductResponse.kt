/*
 * Holds a seat product result read from JSON by key name: seatId, segmentId, legOriginAirportCode,
 * errorMessage and status are required and non-null, while passengerId and totalAmount may be
 * null.
 */
package com.aa.data2.seats.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PassengerProductResponse(
    @Json(name = "seatId") val seatId: String,
    @Json(name = "passengerId") val passengerId: String?,
    @Json(name = "totalAmount") val totalAmount: Double?,
    @Json(name = "segmentId") val segmentId: Int,
    @Json(name = "legOriginAirportCode") val legOriginAirportCode: String,
    @Json(name= "errorMessage") val errorMessage: String,
    @Json(name = "status") val status:String,
)
