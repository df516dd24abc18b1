/*
 * Emergency contact details from JSON, where contactDeclined is required and contactName,
 * countryCode and phoneNumber may each be null or absent.
 */
package com.aa.data2.entity.reservation

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EmergencyContact(
    @Json(name = "contactDeclined")
    val contactDeclined: Boolean,
    @Json(name = "contactName")
    val contactName: String?,
    @Json(name = "countryCode")
    val countryCode: String?,
    @Json(name = "phoneNumber")
    val phoneNumber: String?,
)
