package com.aa.data2.entity.manage.sdfc

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.OffsetDateTime
import kotlinx.parcelize.Parcelize

/**
 * A data class representing a SDFC offer flight.
 */
@Parcelize
@JsonClass(generateAdapter = true)
data class SDFCOfferFlight(
    @Json(name = "flightNumber")
    val flightNumber: String,
    @Json(name = "operatingCarrierCode")
    val operatingCarrierCode: String?,
    @Json(name = "departDate")
    val departDate: OffsetDateTime,
    @Json(name = "arrivalDate")
    val arrivalDate: OffsetDateTime,
    @Json(name = "originAirportCode")
    val originAirportCode: String,
    @Json(name = "destinationAirportCode")
    val destinationAirportCode: String,
    @Json(name = "operatingCarrierName")
    val operatingCarrierName: String?,
    @Json(name = "duration")
    val duration: Int,
    @Json(name = "cabin")
    val cabin: String,
    @Json(name = "wifiCarrier")
    val wifiCarrier: Boolean,
    @Json(name = "flightId")
    val flightId: Int
) : Parcelable
