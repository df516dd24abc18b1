/*
 * Holds a traveler's id, first name and last name as required non-null JSON strings.
 */
package com.aa.data2.entity.manage.sdfc

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AirTraveler (
    @Json(name="travelerId") val travelerId: String,
    @Json(name="firstName") val firstName : String,
    @Json(name="lastName") val lastName : String
)
