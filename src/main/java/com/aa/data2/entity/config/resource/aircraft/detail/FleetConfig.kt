/*
 * Holds the decoded fleet response from FleetConfigJsonAdapter: three required message strings,
 * two optional untyped message values and a required AircraftConfig, each read from the JSON key
 * of the same name.
 */
package com.aa.data2.entity.config.resource.aircraft.detail

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FleetConfig(
    @Json(name = "fieldErrors")
    val fieldErrors: String,
    @Json(name = "presentationErrors")
    val presentationErrors: String,
    @Json(name = "infoMessages")
    val infoMessages: String,
    @Json(name = "alertMessage")
    val alertMessage: Any?,
    @Json(name = "messageParams")
    val messageParams: Any?,
    @Json(name = "aircraftConfig")
    val aircraftConfig: AircraftConfig
)
