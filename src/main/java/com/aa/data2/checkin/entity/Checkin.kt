/*
 * Holds a check-in response for a Moshi-generated adapter. If boardingPasses is left out of the
 * constructor call, it falls back to an empty list, but it may still be set to null. The two
 * non-null Booleans have no default and must be supplied.
 */
package com.aa.data2.checkin.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class Checkin(
        @Json(name = "fieldErrors") val fieldErrors: String?,
        @Json(name = "presentationErrors") val presentationErrors: String?,
        @Json(name = "infoMessages") val infoMessages: String?,
        @Json(name = "boardingPasses") val boardingPasses: List<CheckinBoardingPass>? = emptyList(),
        @Json(name = "promptForNativeSeat") val promptForNativeSeat: Boolean,
        @Json(name = "promptForNativeSeatDetailed") val promptForNativeSeatDetailed: String?,
        @Json(name = "checkInStatusMessage") val checkInStatusMessage: CheckinStatusMessage?,
        @Json(name = "boardingPassPresent") val boardingPassPresent: Boolean
)
