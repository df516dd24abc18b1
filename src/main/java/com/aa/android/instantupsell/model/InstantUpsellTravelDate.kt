/*
 * Carries one travel date as separate year, month, day and weekday parts, with Gson reading each
 * from the JSON key named in its SerializedName.
 */
package com.aa.android.instantupsell.model

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcelable code from the constructor properties, so a date can be put in
 * a Bundle.
 */
@Parcelize
data class InstantUpsellTravelDate(
    @SerializedName("year") val year: Int? = null,
    @SerializedName("month") val monthName: String? = "",
    @SerializedName("chronology") val chronology: Int? = null,
    @SerializedName("era") val era: String? = "",
    @SerializedName("monthValue") val monthValue: Int? = null,
    @SerializedName("dayOfMonth") val dayOfMonth: Int? = null,
    @SerializedName("dayOfYear") val dayOfYear: Int? = null,
    @SerializedName("dayOfWeek") val dayOfWeek: String? = "",
    @SerializedName("leapYear") val leapYear: Boolean = false
) : Parcelable
