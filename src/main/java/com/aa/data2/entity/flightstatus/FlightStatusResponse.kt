/*
 * Wraps the status payload stored under the spaced JSON key "FIS flight status".
 */
package com.aa.data2.entity.flightstatus

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FlightStatusResponse(
    @Json(name = "FIS flight status") val flightStatusData: FlightStatusData
)
