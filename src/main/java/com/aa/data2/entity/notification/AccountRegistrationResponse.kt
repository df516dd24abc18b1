/*
 * Wraps the required Registration object found under the registration key.
 */
package com.aa.data2.entity.notification

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AccountRegistrationResponse(@Json(name = "registration") val registration: Registration)
