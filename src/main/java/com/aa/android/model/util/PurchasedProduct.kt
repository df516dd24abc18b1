/*
 * Records a product type and its quantity; FlightInfo sums the quantities of BAG entries.
 */
package com.aa.android.model.util

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
data class PurchasedProduct(@SerializedName("productType") var productType: String? = null,
                            @SerializedName("quantity") var quantity: Int = 0) : Parcelable
