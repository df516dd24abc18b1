/*
 * Holds analytics values that Gson reads from JSON, with each SerializedName giving the JSON key,
 * and that Parcelize makes Parcelable so Android components can pass them in a Bundle.
 */
package com.aa.android.dr.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Only reaccomEventType and itaQueryResultId are declared nullable, and counts and dates stay
 * strings. The keys "pnrTotalpax" and "reaccom_reshops" differ in spelling from their property
 * names, so a rename must keep the annotation values.
 */
@Parcelize
data class Analytics(
    @SerializedName("reaccomProcessStatus") val reaccomProcessStatus: String,
    @SerializedName("reaccomEventType") val reaccomEventType: String?,
    @SerializedName("reaccomCheckinStatus") val reaccomCheckinStatus: String,
    @SerializedName("pnrTotalpax") val pnrTotalPax: String,
    @SerializedName("bookingSource") val bookingSource: String,
    @SerializedName("pnrBookedDate") val pnrBookedDate: String,
    @SerializedName("reaccomAlternateFlightsCount") val reaccomAlternateFlightsCount: String,
    @SerializedName("itaQueryResultId") val itaQueryResultId: String?,
    @SerializedName("impactedLegOnd") val impactedLegOnd: Array<String>,
    @SerializedName("impactedLegFlightNumber") val impactedLegFlightNumber: Array<String>,
    @SerializedName("shoppingLegOnd") val shoppingLegOnd: Array<String>,
    @SerializedName("shoppingLegFlightNumber") val shoppingLegFlightNumber: Array<String>,
    @SerializedName("flownStatus") val flownStatus: String,
    @SerializedName("ticketType") val ticketType: String,
    @SerializedName("reaccom_reshops") val reaccomReshops: String
) : Parcelable
