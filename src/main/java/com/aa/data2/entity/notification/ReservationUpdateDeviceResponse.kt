/*
 * Wraps the DeviceResponseStatus found under the JSON key updateDeviceToken, renamed as
 * deviceResponseStatus.
 */
package com.aa.data2.entity.notification

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ReservationUpdateDeviceResponse(
        @Json(name = "updateDeviceToken")
        val deviceResponseStatus: DeviceResponseStatus
)
