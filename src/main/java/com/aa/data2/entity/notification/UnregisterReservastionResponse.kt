/*
 * Wraps the Notification object found under the JSON key notification.
 */
package com.aa.data2.entity.notification

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UnregisterReservastionResponse(
        @Json(name = "notification")
        val notification: Notification
)
