/*
 * Wraps the flight list with message and error strings; only alertMessage and messageParams may be
 * null.
 */
package com.aa.data2.entity.flightstatus

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FlightStatusData(
    val fieldErrors: String,
    val presentationErrors: String,
    val infoMessages: String,
    val alertMessage: String?,
    val messageParams: String?,
    val flights: List<Flight>
)
