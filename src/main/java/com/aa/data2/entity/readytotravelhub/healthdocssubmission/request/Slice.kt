/*
 * Holds one flight segment of a health documents submission request as a Parcelable value that
 * Moshi can read and write, with each JSON key matching its property name.
 */
package com.aa.data2.entity.readytotravelhub.healthdocssubmission.request

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/**
 * Only operatingCarrierCode and bookingStatus are nullable, and bookingStatus alone has a default,
 * so Kotlin callers may leave it out.
 */
@Parcelize
@JsonClass(generateAdapter = true)

data class Slice(
    @Json(name = "marketingCarrierCode")
    val marketingCarrierCode: String,

    @Json(name = "departureTime")
    val departureTime: String,

    @Json(name = "destinationAirportCode")
    val destinationAirportCode: String,

    @Json(name = "flightNumber")
    val flightNumber: String,

    @Json(name = "originAirportCode")
    val originAirportCode: String,

    @Json(name = "operatingCarrierCode")
    val operatingCarrierCode: String?,

    @Json(name = "segmentId")
    val segmentId: String,

    @Json(name = "bookingCode")
    val bookingCode: String,

    @Json(name = "bookingStatus")
    val bookingStatus: String? = null

) : Parcelable
