/*
 * Moshi-serialized request body for registerAccount, pairing the account number with push device
 * details.
 */
package com.aa.android.notifications

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AccountRegistrationRequest(
    @Json(name = "aadvantageNumber")
    val aadvantageNumber: String,

    @Json(name = "device")
    val device: PushRegistrationDevice,
)
