/*
 * Describes one end of a ReaccomFlight. Only airportCode is required, while gate, seat, both times
 * and baggage claim area may be null.
 */
package com.aa.data2.entity.reservation

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.OffsetDateTime

/**
 * The times keep their UTC offset as OffsetDateTime values.
 */
@JsonClass(generateAdapter = true)
data class ReaccomFlightInfo(
    @Json(name = "airportCode")
    val airportCode: String,
    @Json(name = "gate")
    val gate: String?,
    @Json(name = "seat")
    val seat: String?,
    @Json(name = "departureTime")
    val departureTime: OffsetDateTime?,
    @Json(name = "arrivalTime")
    val arrivalTime: OffsetDateTime?,
    @Json(name = "baggageClaimArea")
    val baggageClaimArea: String?,
)
