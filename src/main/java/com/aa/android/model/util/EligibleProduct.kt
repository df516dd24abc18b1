/*
 * Parcelable product entry mapped by Gson, with a nullable type and a quantity that defaults to
 * zero.
 */
package com.aa.android.model.util

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
data class EligibleProduct(
    @SerializedName("productType")
    var productType: String? = null,
    @SerializedName("quantity")
    var quantity: Int = 0
) : Parcelable
