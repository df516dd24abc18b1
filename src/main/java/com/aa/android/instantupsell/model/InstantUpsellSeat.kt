/*
 * Ties a passenger's ID and index to a seat number, filled by Gson and Parcelable for Bundles.
 */
package com.aa.android.instantupsell.model

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import android.os.Parcelable

/**
 * Only seatNo is a var, so reassigning it changes equals and hashCode results.
 */
@Parcelize
data class InstantUpsellSeat(
    @SerializedName("passengerID")
    val passengerID: String? = null,
    @SerializedName("passengerIndex")
    val passengerIndex: Int = 0,
    @SerializedName("seatNo")
    var seatNo: String? = null
) : Parcelable
