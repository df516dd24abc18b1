/*
 * Describes an aircraft by four required string fields; the generated adapter rejects JSON where
 * any of them is missing or null.
 */
package com.aa.data2.seats.entity.seatmap

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AircraftConfiguration(
    @Json(name = "hostAircraftType")
    val hostAircraftType: String,
    @Json(name = "aaAircraftType")
    val aaAircraftType: String,
    @Json(name = "aircraftDescription")
    val aircraftDescription: String,
    @Json(name = "aeDisplayAircraftType")
    val aeDisplayAircraftType: String,
)
