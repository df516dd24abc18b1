/*
 * Holds one flight for JSON mapping: cabin, flight number, operating carrier, and origin and
 * destination details, all non-null.
 */
package com.aa.data2.entity.reservation

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Both ends use the same ReaccomFlightInfo type, so origin and destination share one shape.
 */
@JsonClass(generateAdapter = true)
data class ReaccomFlight(
    @Json(name = "cabinClassType")
    val cabinClassType: String,
    @Json(name = "flightNumber")
    val flightNumber: String,
    @Json(name = "operatingCarrierName")
    val operatingCarrierName: String,
    @Json(name = "originInfo")
    val originInfo: ReaccomFlightInfo,
    @Json(name = "destinationInfo")
    val destinationInfo: ReaccomFlightInfo,
)
