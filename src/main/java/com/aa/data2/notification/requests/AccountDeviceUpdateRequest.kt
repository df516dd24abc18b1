package com.aa.data2.notification.requests

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Data class representing a request to update a user's device in the notification system.
 *
 * Example usage:
 * ```
 * val request = AccountDeviceUpdateRequest(
 *     aadvantageNumber = "12345678",
 *     oldDevice = Device("oldToken", "oldName"),
 *     newDevice = Device("newToken", "newName")
 * )
 * ```
 *
 * @param aadvantageNumber The user's AAdvantage number.
 * @param oldDevice Information about the device being replaced.
 * @param newDevice Information about the new device.
 */
@JsonClass(generateAdapter = true)
data class AccountDeviceUpdateRequest(
    @Json(name = "aadvantageNumber") val aadvantageNumber: String,
    @Json(name = "oldDevice") val oldDevice: Device,
    @Json(name = "newDevice") val newDevice: Device,
)
