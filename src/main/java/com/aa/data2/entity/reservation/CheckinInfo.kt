/*
 * Check-in data read by Moshi: a promptForNativeSeat flag that defaults to false and a required
 * nested list of CheckinFlight.
 */
package com.aa.data2.entity.reservation

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CheckinInfo(
        @Json(name = "promptForNativeSeat")
        val promptForNativeSeat: Boolean = false,
        @Json(name = "checkinFlights")
        val checkinFlights: List<List<CheckinFlight>>
)
