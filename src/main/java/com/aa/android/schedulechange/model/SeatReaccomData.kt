package com.aa.android.schedulechange.model

import android.os.Parcelable

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import kotlinx.parcelize.Parcelize

/**
 * Seat reaccomodation flow data
 */
@Parcelize
@JsonClass(generateAdapter = true)
data class SeatReaccomData(
    @Json(name = "recordLocator")
    val recordLocator: String,
    @Json(name = "changeInfo")
    val changeInfo: SeatReaccomChangeInfo,
    @Json(name = "timeFormat")
    val timeFormat: String,
    @Json(name = "airTravelers")
    val airTravelers: List<SeatReaccomAirTravelers>,
    @Json(name = "originalFlights")
    val originalFlights: List<List<SeatReaccomSegmentData>>,
    @Json(name = "updatedFlights")
    val updatedFlights: List<List<SeatReaccomSegmentData>>
): Parcelable
