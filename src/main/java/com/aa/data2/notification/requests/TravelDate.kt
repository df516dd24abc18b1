/*
 * Pairs a registration id with a last travel date, both held as non-null strings from JSON.
 */
package com.aa.data2.notification.requests

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TravelDate(
    @Json(name = "registrationId")
    val registrationId: String,
    @Json(name = "lastTravelDate")
    val lastTravelDate: String
)
