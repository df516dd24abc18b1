/*
 * Holds one instant upsell teaser offer as Gson reads it from JSON, with each property bound to
 * the key named in its SerializedName annotation. The Parcelize plugin generates the Parcelable
 * code, so a parsed offer can be put in a Bundle or Intent and rebuilt on the other side.
 */
package com.aa.android.instantupsell.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Every parameter has a default, so Kotlin also emits a no-argument constructor, and Gson can use
 * it to leave keys missing from the JSON at these empty, zero, false or null values. Only
 * passengers is a var, so it alone can be reassigned after parsing.
 */
@Parcelize
data class InstantUpsellTeaserResponse(
    @SerializedName("offerType")
    val offerType: String = "",
    @SerializedName("recordLocator")
    val recordLocator: String = "",
    @SerializedName("offerPrice")
    val offerPrice: Double = 0.0,
    @SerializedName("displayOfferPrice")
    val displayOfferPrice: String = "",
    @SerializedName("displayRoundedOfferPrice")
    val displayRoundedOfferPrice: String = "",
    @SerializedName("miniTeaserTitlePrice")
    val miniTeaserTitlePrice: String = "",
    @SerializedName("bannerTitlePrice")
    val bannerTitlePrice: String = "",
    @SerializedName("roundedOfferPrice")
    val roundedOfferPrice: Int = 0,
    @SerializedName("offerFare")
    val offerFare: String = "",
    @SerializedName("offerTax")
    val offerTax: Double = 0.0,
    @SerializedName("tripType")
    val tripType: String = "",
    @SerializedName("currentCabinType")
    val currentCabinType: String = "",
    @SerializedName("cabinType")
    val cabinType: String = "",
    @SerializedName("upsellCabinType")
    val upsellCabinType: String = "",
    @SerializedName("displayCurrentCabinType")
    val displayCurrentCabinType: String = "",
    @SerializedName("displayUpsellCabinType")
    val displayUpsellCabinType: String = "",
    @SerializedName("callbackUrl")
    val callbackUrl: String? = "",
    @SerializedName("correlationId")
    val correlationId: String = "",
    @SerializedName("fragments")
    val fragments: TeaserFragments? = null,
    @SerializedName("passengers")
    var passengers: List<Passenger> = emptyList(),
    @SerializedName("availableSlicesForUpsell")
    val availableSlicesForUpsell: List<Int>? = null,
    @SerializedName("eliteUser")
    val eliteUser: Boolean = false,
    @SerializedName("iu2")
    val isIU2: Boolean = false
) : Parcelable
