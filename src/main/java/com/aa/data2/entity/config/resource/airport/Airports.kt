/*
 * Top-level wrapper: the airportLookup object that holds the airport list.
 */
package com.aa.data2.entity.config.resource.airport

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Airports(
    @Json(name = "airportLookup") val airportLookup: AirportLookup
)
