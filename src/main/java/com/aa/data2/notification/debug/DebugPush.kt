/*
 * Models a debug push message: its target, an origin flag, a priority, the Data block under the
 * JSON key data, and a notification part, all of them required.
 */
package com.aa.data2.notification.debug

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DebugPush(
    @Json(name = "to") val to: String,
    @Json(name = "isFromBundle") val isFromBundle: Boolean,
    @Json(name = "priority") val priority: String,
    @Json(name = "data") val dataPayload: Data,
    @Json(name = "notification") val notification: Notification
)
