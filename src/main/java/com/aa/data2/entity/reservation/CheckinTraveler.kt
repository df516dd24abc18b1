/*
 * Holds one traveler's check-in data as read from JSON; travelerID, seatNumber and passengerKey
 * are required non-null strings, while eligibility, both message lists and baggage info may be
 * null.
 */
package com.aa.data2.entity.reservation

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CheckinTraveler(
    @Json(name = "travelerID") val travelerID: String,
    @Json(name = "seatNumber") val seatNumber: String,
    @Json(name = "checkinEligibility") val checkinEligibility: CheckinEligibility?,
    @Json(name = "passengerKey") val passengerKey: String,
    @Json(name = "optinMessages") val optinMessages: List<String>?,
    @Json(name = "optOutMessages") val optOutMessages: List<String>?,
    @Json(name = "baggageInfo") val baggageInfo: BaggageInfo?
)
