/*
 * Holds one airport record read from JSON. Moshi maps each property to the JSON key given by its
 * @Json name.
 */
package com.aa.data2.entity.config.resource.airport

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Only name and stateCode may be null or absent, and every other property must be present in the
 * JSON.
 */
@JsonClass(generateAdapter = true)
data class Airport(
    @Json(name = "code") val code: String,
    @Json(name = "name") val name: String?,
    @Json(name = "stateCode") val stateCode: String?,
    @Json(name = "city") val city: String,
    @Json(name = "countryCode") val countryCode: String,
    @Json(name = "countryName") val countryName: String,
    @Json(name = "latitude") val latitude: Double,
    @Json(name = "longitude") val longitude: Double,
    @Json(name = "admiralsClubUrl") val admiralsClubUrl: String,
    @Json(name = "hideCountryName") val hideCountryName: Boolean
)
