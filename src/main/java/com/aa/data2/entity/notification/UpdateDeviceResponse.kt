/*
 * Wraps the DeviceResponseStatus found under the JSON key updateDevice, renamed
 * deviceResponseStatus.
 */
package com.aa.data2.entity.notification

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UpdateDeviceResponse(
        @Json(name = "updateDevice")
        val deviceResponseStatus: DeviceResponseStatus
)
