/*
 * Parcelable, Gson-mapped description of one trip slice, identified by its index and airports.
 */
package com.aa.android.instantupsell.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class UnavailableSlice(
    @SerializedName("originAirportCode") val originAirportCode: String? = "",
    @SerializedName("destinationAirportCode") val destinationAirportCode: String? = "",
    @SerializedName("sliceDesc") val sliceDesc: String? = "",
    @SerializedName("sliceIndex") val sliceIndex: Int,
    @SerializedName("displayTravelDate") val displayTravelDate: String? = ""
) : Parcelable
