/*
 * Holds one traveler's seat and special-assistance data for a flight, read from JSON by the
 * Moshi-generated adapter.
 */
package com.aa.data2.entity.reservation

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Only reservationTravelerID and specialAssistanceSSRs are non-null, so decoding fails if either
 * is absent or null.
 */
@JsonClass(generateAdapter = true)
data class FlightTraveler(
    @Json(name = "seatNumber")
    val seatNumber: String?,
    @Json(name = "seat")
    val seat: String?,
    @Json(name = "reservationTravelerID")
    val reservationTravelerID: String,
    @Json(name = "specialAssistanceSSRs")
    val specialAssistanceSSRs: List<String>,
    @Json(name = "ssrInfo")
    val ssrInfo: SSRInfo?,
    @Json(name = "exitRowChallengeQuestionRequired")
    val exitRowChallengeQuestionRequired: Boolean?
)
