/*
 * Holds one aircraft layout: its names, a list of cabin classes, an update stamp kept as text, and
 * a base seat height and width, all required.
 */
package com.aa.data2.entity.config.resource.aircraft.detail

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AircraftConfig(
    @Json(name = "name") val name: String,
    @Json(name = "displayName") val displayName: String,
    @Json(name = "cabinClass") val cabinClasses: List<CabinClass>,
    @Json(name = "lastUpdated") val lastUpdated: String,
    @Json(name = "baseSeatHeight") val baseSeatHeight: Double,
    @Json(name = "baseSeatWidth") val baseSeatWidth: Double,
)
