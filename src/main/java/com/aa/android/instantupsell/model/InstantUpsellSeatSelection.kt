/*
 * Holds a segment's flight, airports and seat list, mapped from JSON keys by Gson and passed
 * between Android components as a Parcelable.
 */
package com.aa.android.instantupsell.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates parceling from these constructor properties; only segmentId lacks a default,
 * so callers must supply it.
 */
@Parcelize
data class InstantUpsellSeatSelection(
    @SerializedName("flightNo")
    val flightNo: String? = null,

    @SerializedName("originAirportCode")
    val originAirportCode: String? = null,

    @SerializedName("destinationAirportCode")
    val destinationAirportCode: String? = null,

    @SerializedName("segmentId")
    val segmentId: Int,

    @SerializedName("seats")
    val seats: List<InstantUpsellSeat>? = null
) : Parcelable
