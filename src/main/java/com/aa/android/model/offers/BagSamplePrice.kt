/*
 * Carries one bag's name, its display price text and a price breakdown, mapped from JSON through
 * Gson's serialized names.
 */
package com.aa.android.model.offers

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * The breakdown property reads the JSON key onlineBagPriceBreakdown, and any absent key leaves its
 * property null.
 */
@Parcelize
data class BagSamplePrice(@SerializedName("bagName") var bagName: String? = null,
                          @SerializedName("onlineDisplayPrice") var onlineDisplayPrice: String? = null,
                          @SerializedName("onlineBagPriceBreakdown") var bagPriceBreakDown: BagPriceBreakdown? = null) : Parcelable
