/*
 * Wraps a FlightSchedules payload found under the JSON key flightSchedules.
 */
package com.aa.data2.entity.flightstatus

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FlightSchedulesResponse(
    @Json(name = "flightSchedules") val flightSchedules: FlightSchedules
)
