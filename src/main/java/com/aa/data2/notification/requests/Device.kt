package com.aa.data2.notification.requests

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Data class representing a device for notification registration.
 *
 * Example usage:
 * ```
 * val device = Device(
 *     token = pushToken,
 *     name = "Android Phone",
 *     type = "Android"
 * )
 * ```
 *
 * @param token The registration token for the device.
 * @param name The name of the device.
 * @param type The device type, defaults to "Android".
 */
@JsonClass(generateAdapter = true)
data class Device(
    @Json(name = "token") val token: String,
    @Json(name = "name") val name: String,
    @Json(name = "type") val type: String = "Android",
)
