/*
 * Holds three required aircraft type strings, which Moshi reads from JSON.
 */
package com.aa.data2.seats.entity.changetrip

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AircraftConfiguration(
    val hostAircraftType: String,
    val aaAircraftType: String,
    val aeDisplayAircraftType: String,
)
