/*
 * Holds one upsell offer parsed by Gson, each property bound to its JSON key, and Parcelable so it
 * can travel in an Intent or Bundle. Numeric amounts sit beside string forms of the price, with
 * nested fragments and segments attached.
 */
package com.aa.android.instantupsell.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Every parameter has a default, so a no-arg constructor exists and keys missing from the JSON
 * keep these defaults; only cabinType can be reassigned.
 */
@Parcelize
data class AvailableUpsellOffer(
    @SerializedName("cabinType") var cabinType: String? = "",
    @SerializedName("displayCabinType") val displayCabinType: String? = "",
    @SerializedName("refundableFare") val refundableFare: Boolean? = false,
    @SerializedName("fareType") val fareType: String? = "",
    @SerializedName("cabinClass") val cabinClass: String? = "",
    @SerializedName("offerPrice") val offerPrice: Double? = 0.0,
    @SerializedName("displayOfferPrice") val displayOfferPrice: String? = "",
    @SerializedName("offerFare") val offerFare: String? = "",
    @SerializedName("offerTax") val offerTax: Double? = 0.0,
    @SerializedName("priceTag") val priceTag: String? = "",
    @SerializedName("offerTotal") val offerTotal: Double? = 0.0,
    @SerializedName("offerAvailableOnAllSegments") val offerAvailableOnAllSegments: Boolean = true,
    @SerializedName("fragments") val fragments: InstantUpsellFragments? = null,
    @SerializedName("segments") val segments: List<InstantUpsellSegment>? = null,
    @SerializedName("offerAvailable") val offerAvailable: Boolean? = false
) : Parcelable
