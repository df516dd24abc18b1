/*
 * Holds one flight's check-in data as mapped from JSON keys of the same names. The identifiers,
 * route codes, traveler list and both flags are required. Eligibility, boarding pass and error
 * message may be null. With generateAdapter set, Moshi serializes this class through a dedicated
 * adapter.
 */
package com.aa.data2.entity.reservation

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CheckinFlight(
    @Json(name = "flightId")
    val flightId: Int,
    @Json(name = "flightNumber")
    val flightNumber: String,
    @Json(name = "originCode")
    val originCode: String,
    @Json(name = "destinationCode")
    val destinationCode: String,
    @Json(name = "checkinEligibility")
    val checkinEligibility: CheckinEligibility?,
    @Json(name = "checkinTravelers")
    val checkinTravelers: List<CheckinTraveler>,
    @Json(name = "boardingPass")
    val boardingPass: BoardingPass?,
    @Json(name = "nonOperatingSegment")
    val nonOperatingSegment: Boolean,
    @Json(name = "alternateCheckinInfo")
    val alternateCheckinInfo: AlternateCheckinInfo,
    @Json(name = "oaflight")
    val oaflight: Boolean,
    @Json(name = "errorMessage")
    val errorMessage: ErrorMessage?
)
