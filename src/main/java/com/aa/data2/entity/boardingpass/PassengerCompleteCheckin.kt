/*
 * Holds one passenger's complete check-in result as read from JSON, with the per-flight check-ins
 * in passengerCheckins plus the selectee flag and its details. Non-null properties must be present
 * in the JSON, while nullable ones may be missing.
 */
package com.aa.data2.entity.boardingpass

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PassengerCompleteCheckin(
    @Json(name = "firstName")
    val firstName: String,
    @Json(name = "lastName")
    val lastName: String,
    @Json(name = "pnrTravelerId")
    val pnrTravelerId: String?,
    @Json(name ="tierLevel")
    val tierLevel: TierLevel?,
    @Json(name = "loyaltyNumber")
    val loyaltyNumber: String?,
    @Json(name = "passengerCheckins")
    val passengerCheckins: List<PassengerCheckin>,
    @Json(name = "selectee")
    val selectee: Boolean,
    @Json(name = "selecteeMessage")
    val selecteeMessage: String?,
    @Json(name = "selecteeSection")
    val selecteeSection: SelecteeSection?,
    @Json(name = "loyaltyCarrier")
    val loyaltyCarrier: String?,
    @Json(name = "logoUrl")
    val logoUrl: String?
)
