/*
 * Holds an old and a new device token as non-null strings under the JSON keys oldDeviceToken and
 * newDeviceToken.
 */
package com.aa.data2.notification.requests

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UpdateDeviceTokenRequest(
        @Json(name = "oldDeviceToken")
        val oldDeviceToken: String,
        @Json(name = "newDeviceToken")
        val newDeviceToken: String
)
