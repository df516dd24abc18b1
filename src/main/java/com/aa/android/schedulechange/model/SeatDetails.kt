/*
 * Models one seat assignment that Gson reads from JSON, matching each field by its serialized
 * name.
 */
package com.aa.android.schedulechange.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * Parcelize generates the Parcelable code, so instances can go into Intents or Bundles.
 */
@Parcelize
data class SeatDetails(
    @SerializedName("reservationTravelerID")
    val reservationTravelerID: String,
    @SerializedName("seatDescription")
    val seatDescription: String,
    @SerializedName("seatNumber")
    val seatNumber: String,
    @SerializedName("seatPosition")
    val seatPosition: String
) : Parcelable
