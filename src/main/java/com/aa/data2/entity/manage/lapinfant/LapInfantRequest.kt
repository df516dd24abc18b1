/*
 * Moshi-mapped request body holding a record locator, traveler ID, the infant's first and last
 * name, date of birth and an optional transaction ID.
 */
package com.aa.data2.entity.manage.lapinfant

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LapInfantRequest(
    @Json(name = "recordLocator") val recordLocator: String,
    @Json(name = "travelerId") val travelerId: String,
    @Json(name = "infantFirstName") val firstName: String,
    @Json(name = "infantLastName") val lastName: String,
    @Json(name = "infantDob") val dob: String,
    @Json(name = "transactionId") val transactionId: String?
)
