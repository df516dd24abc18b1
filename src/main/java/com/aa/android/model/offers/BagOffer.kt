/*
 * Bag offer mapped from JSON by Gson and made Parcelable by @Parcelize, which writes all
 * constructor properties, the allocation array included. recordLocator carries no SerializedName
 * annotation.
 */
package com.aa.android.model.offers

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * Data class equality compares bagAllocationMatrix by array reference, so equal-content arrays
 * make two offers unequal.
 */
@Parcelize
data class BagOffer(
    @SerializedName("airportTotal")
    var airportTotal: Int = 0,
    @SerializedName("bagOfferId")
    var bagOfferId: String? = null,
    @SerializedName("bagOfferUrl")
    var bagOfferUrl: String? = null,
    @SerializedName("bagAllocationMatrix")
    var bagAllocationMatrix: IntArray? = null,
    @SerializedName("onlineTotal")
    var onlineTotal: Int = 0,
    @SerializedName("bagTotal")
    val bagTotal: Int = 0,
    var recordLocator: String? = null
) : Parcelable
