/*
 * Models a flight-schedules payload: three required message strings, two nullable ones, and
 * flights grouped into nested lists.
 */
package com.aa.data2.entity.flightstatus

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FlightSchedules(
    val fieldErrors: String,
    val presentationErrors: String,
    val infoMessages: String,
    val alertMessage: String?,
    val messageParams: String?,
    val flights: List<List<Flight>>
)
