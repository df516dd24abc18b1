/*
 * Wraps the Notification held under a JSON object's notification key.
 */
package com.aa.data2.entity.notification

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ReservationRegistrationResponse(
    @Json(name = "notification")
    val notification: Notification
)
