/*
 * Pairs a device token with its passengers; deviceType defaults to "Android" when a Kotlin caller
 * omits it.
 */
package com.aa.data2.notification.requests

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ReservationRegisterRequest(
    @Json(name = "deviceToken") val deviceToken: String,
    @Json(name = "passengers") val passengers: List<Passenger>,
    @Json(name = "deviceType") val deviceType: String = "Android"
)
