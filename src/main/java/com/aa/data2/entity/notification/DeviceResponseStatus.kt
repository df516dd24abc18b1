/*
 * Wraps the required ResponseStatus found under the responseStatus JSON key.
 */
package com.aa.data2.entity.notification

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DeviceResponseStatus(
    @Json(name = "responseStatus") val responseStatus: ResponseStatus
)
