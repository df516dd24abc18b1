/*
 * Holds the time and location details of a flight status as JSON-mapped values; every field is
 * nullable, so absent or null keys parse to null instead of failing.
 */
package com.aa.data2.entity.flightstatus

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.OffsetDateTime

@JsonClass(generateAdapter = true)
data class FlightStatusInfo(
    @Json(name = "actualTime") val actualTime: OffsetDateTime?,
    @Json(name = "baggageClaimArea") val baggageClaimArea: String?,
    @Json(name = "estimatedTime") val estimatedTime: OffsetDateTime?,
    @Json(name = "flightStatus") val flightStatus: String?,
    @Json(name = "gate") val gate: String?,
    @Json(name = "terminal") val terminal: String?
)
