/*
 * Wraps a single required fleetConfig object, read through Moshi's adapter for FleetConfig.
 */
package com.aa.data2.entity.config.resource.aircraft.detail

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AircraftDetail(
    @Json(name = "fleetConfig") val fleetConfig: FleetConfig,
)
