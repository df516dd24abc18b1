/*
 * Holds a Parcelable bag offer for Gson, with serialized names that match the property names.
 */
package com.aa.android.bags.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Every parameter has a default, so Kotlin generates a no-arg constructor. JSON fields that are
 * absent keep 0 or null, and recordLocator maps by its field name.
 */
@Parcelize
data class BagOffer(
    @SerializedName("airportTotal") var airportTotal: Int = 0,
    @SerializedName("bagOfferId") var bagOfferId: String? = null,
    @SerializedName("bagOfferUrl") var bagOfferUrl: String? = null,
    @SerializedName("bagAllocationMatrix") var bagAllocationMatrix: IntArray? = null,
    @SerializedName("onlineTotal") var onlineTotal: Int = 0,
    @SerializedName("bagTotal") val bagTotal: Int = 0,
    var recordLocator: String? = null
) : Parcelable
