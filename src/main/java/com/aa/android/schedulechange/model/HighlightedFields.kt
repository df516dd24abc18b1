/*
 * Parcelable set of eight flags, read from JSON by Gson, each telling whether one field of a
 * segment should be shown highlighted. The flight card providers copy aircraftType, departTime and
 * arrivalTime from it into the highlight flags of their models.
 */
package com.aa.android.schedulechange.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class HighlightedFields(
    @SerializedName("departTime")
    val departTime: Boolean,
    @SerializedName("arrivalTime")
    val arrivalTime: Boolean,
    @SerializedName("flightNumber")
    val flightNumber: Boolean,
    @SerializedName("aircraftType")
    val aircraftType: Boolean,
    @SerializedName("seatChanged")
    val seatChanged: Boolean,
    @SerializedName("departOrArrivalAirport")
    val departOrArrivalAirport: Boolean,
    @SerializedName("connectingAirport")
    val connectingAirport: Boolean,
    @SerializedName("operatingCarrier")
    val operatingCarrier: Boolean
): Parcelable
