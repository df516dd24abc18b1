/*
 * Pairs fare-info and tax-info lists, each read by Gson from its own key and null when absent;
 * Parcelable.
 */
package com.aa.android.instantupsell.model

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import android.os.Parcelable

@Parcelize
data class InstantUpsellPaxPricing(
    @SerializedName("fareInfos")
    val fareInfos: List<InstantUpsellFareInfo>? = null,
    @SerializedName("taxInfos")
    val taxInfos: List<InstantUpsellTaxInfo>? = null
) : Parcelable
