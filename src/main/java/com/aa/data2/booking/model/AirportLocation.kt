/*
 * Holds nullable city, cityName, code and name for an airport, adapted by
 * AirportLocationJsonAdapter.
 */
package com.aa.data2.booking.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AirportLocation(
    val city: String?,
    val cityName: String?,
    val code: String?,
    val name: String?
)
