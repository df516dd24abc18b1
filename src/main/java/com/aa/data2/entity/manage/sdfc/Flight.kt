/*
 * Holds one flight's identifiers, date and route airports; every JSON key matches its property
 * name, and a generated adapter does the conversion.
 */
package com.aa.data2.entity.manage.sdfc

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Flight(
    @Json(name = "flightId")
    val flightId: Int,
    @Json(name = "flightNumber")
    val flightNumber: String,
    @Json(name = "departDate")
    val departDate: String,
    @Json(name = "originAirportCode")
    val originAirportCode: String,
    @Json(name = "destinationAirportCode")
    val destinationAirportCode: String
)
