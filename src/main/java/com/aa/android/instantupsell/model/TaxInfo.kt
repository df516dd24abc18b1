/*
 * Holds the taxes and fare for one passenger type, with each amount paired with a preformatted
 * display string, mapped from JSON and passed between Android components as a Parcelable.
 */
package com.aa.android.instantupsell.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Only total and baseFare have defaults (0.0), so every other field must be supplied.
 */
@Parcelize
data class TaxInfo(
        @SerializedName("taxItems") val items: List<TaxItem>,
        @SerializedName("passengerType") val passengerType: String,
        @SerializedName("total") val total: Double = 0.0,
        @SerializedName("baseFare") val baseFare: Double = 0.0,
        @SerializedName("displaybaseFare") val displaybaseFare: String,
        @SerializedName("displayTotal") val displayTotal: String
) : Parcelable
