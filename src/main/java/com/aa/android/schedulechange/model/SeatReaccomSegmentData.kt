/*
 * Holds one flight segment's times, airports, carriers, cabin, alert text and per-traveler seat
 * details, as read from JSON by a Moshi-generated adapter. Parcelize lets Android components pass
 * it in a Bundle or Intent.
 */
package com.aa.android.schedulechange.model

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/**
 * The JSON key "travelers" fills seatDetails, while every other key matches its property name.
 * With codegen, a missing or null value for a non-null property makes the adapter throw instead of
 * building a partial object. Dates and duration stay unparsed strings. CabinClass,
 * HighlightedFields and SeatDetails must be parcelable for Parcelize to write them.
 */
@JsonClass(generateAdapter = true)
@Parcelize
data class SeatReaccomSegmentData(
    @Json(name = "aircraftCode")
    val aircraftCode: String?,
    @Json(name = "aircraftType")
    val aircraftType: String,
    @Json(name = "arrivalDate")
    val arrivalDate: String,
    @Json(name = "cabinClass")
    val cabinClass: CabinClass,
    @Json(name = "departDate")
    val departDate: String,
    @Json(name = "destinationAirportCode")
    val destinationAirportCode: String,
    @Json(name = "duration")
    val duration: String,
    @Json(name = "destinationCity")
    val destinationCity: String,
    @Json(name = "destinationStateOrCountry")
    val destinationStateOrCountry: String,
    @Json(name = "flightAlert")
    val flightAlert: String?,
    @Json(name = "flightNumber")
    val flightNumber: String,
    @Json(name = "highlightedFields")
    val highlightedFields: HighlightedFields,
    @Json(name = "marketingCarrierCode")
    val marketingCarrierCode: String?,
    @Json(name = "marketingCarrierName")
    val marketingCarrierName: String?,
    @Json(name = "mealsPreferences")
    val mealsPreferences: String?,
    @Json(name = "operatingCarrierCode")
    val operatingCarrierCode: String,
    @Json(name = "operatingCarrierName")
    val operatingCarrierName: String,
    @Json(name = "originAirportCode")
    val originAirportCode: String,
    @Json(name = "originCity")
    val originCity: String,
    @Json(name = "originStateOrCountry")
    val originStateOrCountry: String,
    @Json(name = "travelers")
    val seatDetails: List<SeatDetails>?,
    @Json(name = "sliceId")
    val sliceId: Int,
    @Json(name = "wifiCarrier")
    val wifiCarrier: Boolean
) : Parcelable
