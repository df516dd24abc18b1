/*
 * Maps the JSON key deleteDevice onto the required deviceResponseStatus property.
 */
package com.aa.data2.entity.notification

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DeleteDeviceResponse(
    @Json(name = "deleteDevice") val deviceResponseStatus: DeviceResponseStatus
)
