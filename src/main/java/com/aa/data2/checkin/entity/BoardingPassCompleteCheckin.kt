/*
 * Holds one traveler's check-in result decoded from JSON by Moshi. The details for each leg are
 * nested as a list of BoardingPassCompleteCheckinDetail entries.
 */
package com.aa.data2.checkin.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The generated adapter uses an empty list when passengerCheckins is missing and false when
 * selectee is missing, but a JSON null for either one makes parsing fail.
 */
@JsonClass(generateAdapter = true)
class BoardingPassCompleteCheckin(
    @Json(name = "firstName") val firstName: String?,
    @Json(name = "lastName") val lastName: String?,
    @Json(name = "pnrTravelerId") val pnrTravelerId: String?,
    @Json(name = "tierLevel") val tierLevel: CompleteCheckinTierLevel?,
    @Json(name = "loyaltyNumber") val loyaltyNumber: String?,
    @Json(name = "passengerCheckins") val passengerCheckins: List<BoardingPassCompleteCheckinDetail> = emptyList(),
    @Json(name = "selectee") val selectee: Boolean = false,
    @Json(name = "selecteeMessage") val selecteeMessage: String?,
    @Json(name = "loyaltyCarrier") val loyaltyCarrier: String?,
)
