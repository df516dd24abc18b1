/*
 * Models one traveler on a reservation, read from JSON by Gson and passed between Android
 * components as a Parcelable.
 */
package com.aa.android.schedulechange.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * Only middleName and aadvantageNumber are nullable; every other field is declared non-null.
 */
@Parcelize
data class SeatReaccomAirTravelers(
    @SerializedName("firstName")
    val firstName: String,
    @SerializedName("middleName")
    val middleName: String?,
    @SerializedName("lastName")
    val lastName: String,
    @SerializedName("reservationTravelerID")
    val reservationTravelerID: String,
    @SerializedName("aadvantageNumber")
    val aadvantageNumber: String?
) : Parcelable
