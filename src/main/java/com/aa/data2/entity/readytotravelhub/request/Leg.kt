/*
 * Holds one flight leg: departure time, flight number, carrier code and segment id as text, plus
 * origin and destination Airport, each under a JSON key of the same name and made Parcelable
 * through Parcelize.
 */
package com.aa.data2.entity.readytotravelhub.request

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class Leg(
    @Json(name = "scheduledDepartureTime")
    val scheduledDepartureTime: String,

    @Json(name = "flightNumber")
    val flightNumber: String,

    @Json(name = "carrierCode")
    val carrierCode: String,

    @Json(name = "segmentId")
    val segmentId: String,

    @Json(name = "destinationAirport")
    val destinationAirport: Airport,

    @Json(name = "originAirport")
    val originAirport: Airport

) : Parcelable
