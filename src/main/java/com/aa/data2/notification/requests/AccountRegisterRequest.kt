package com.aa.data2.notification.requests

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Data class representing a request to register a user account with the notification system.
 *
 * Associates a user's device with their AAdvantage number.
 *
 * Example usage:
 * ```
 * val device = Device(
 *     token = pushToken,
 *     name = "User's Phone"
 * )
 *
 * val request = AccountRegisterRequest(
 *     aadvantageNumber = "12345678",
 *     device = device
 * )
 * ```
 *
 * @param aadvantageNumber The user's AAdvantage number.
 * @param device The device information to register.
 */
@JsonClass(generateAdapter = true)
data class AccountRegisterRequest(
    @Json(name = "aadvantageNumber") val aadvantageNumber: String,
    @Json(name = "device") val device: Device,
)
