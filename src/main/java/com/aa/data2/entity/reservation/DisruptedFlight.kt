/*
 * Describes one disrupted flight read from JSON: flight number, operating carrier, segment,
 * disruption and expiration strings, and impacted slice index; all six fields are non-null.
 */
package com.aa.data2.entity.reservation

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DisruptedFlight(
    @Json(name = "flightNumber") val flightNumber: String,
    @Json(name = "operatingCarrierCode") val operatingCarrierCode: String,
    @Json(name = "segment") val segment: DisruptedSegment,
    @Json(name = "disruption") val disruption: String,
    @Json(name = "expiration") val expiration: String,
    @Json(name = "impactedSliceIndex") val impactedSliceIndex: Int
)
