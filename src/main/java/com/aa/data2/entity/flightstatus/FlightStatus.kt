/*
 * Carries one flight's status as Moshi reads it from JSON, with each property bound by @Json to
 * the key of the same name; only the four flifo status texts and colors may be null or absent.
 */
package com.aa.data2.entity.flightstatus

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * With generateAdapter set, Moshi uses a dedicated adapter class, so a missing non-null property
 * fails parsing.
 */
@JsonClass(generateAdapter = true)
data class FlightStatus(
    @Json(name = "arrived") val arrived: Boolean,
    @Json(name = "cancelled") val cancelled: Boolean,
    @Json(name = "departed") val departed: Boolean,
    @Json(name = "originInfo") val originInfo: FlightStatusInfo,
    @Json(name = "destinationInfo") val destinationInfo: FlightStatusInfo,
    @Json(name = "flifoFlightStatusPrimary") val flifoFlightStatusPrimary: String?,
    @Json(name = "flifoFlightStatusPrimaryColor") val flifoFlightStatusPrimaryColor: String?,
    @Json(name = "flifoFlightStatusSecondary") val flifoFlightStatusSecondary: String?,
    @Json(name = "flifoFlightStatusSecondaryColor") val flifoFlightStatusSecondaryColor: String?,
    @Json(name = "flightStatus") val flightStatus: String,
    @Json(name = "validDataPresent") val validDataPresent: Boolean
)
