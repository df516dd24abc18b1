/*
 * Moshi-parsed reply whose JSON field isRegistered becomes isDeviceRegistered.
 */
package com.aa.android.notifications

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ValidateRegistrationResponse(
        @Json(name = "isRegistered") val isDeviceRegistered: Boolean
)
