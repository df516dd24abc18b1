/*
 * Holds a segment's origin and destination airport codes and numeric flight id for JSON.
 */
package com.aa.data2.entity.airship

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AirshipSegment(
    val destinationAirportCode: String,
    val flightId: Int,
    val originAirportCode: String
)
