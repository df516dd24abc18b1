/*
 * Wraps the list of airports under the JSON key airportList.
 */
package com.aa.data2.entity.config.resource.airport

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AirportLookup(
    @Json(name = "airportList") val airportList: List<Airport>
)
