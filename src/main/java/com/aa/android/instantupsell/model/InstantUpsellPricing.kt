/*
 * Carries the total price, fare and tax differences and a nullable list of InstantUpsellPaxPricing
 * entries, read by Gson and passed between components through Parcelize.
 */
package com.aa.android.instantupsell.model

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import android.os.Parcelable

/**
 * paxPricings has no default, so Kotlin callers must pass it, even as null; the three amounts fall
 * back to 0.0.
 */
@Parcelize
data class InstantUpsellPricing(
    @SerializedName("totalPrice")
    val totalPrice: Double = 0.toDouble(),
    @SerializedName("displayFareDifference")
    val displayFareDifference: Double = 0.toDouble(),
    @SerializedName("displayTaxDifference")
    val displayTaxDifference: Double = 0.toDouble(),
    @SerializedName("paxPricings")
    val paxPricings: List<InstantUpsellPaxPricing>?
) : Parcelable
