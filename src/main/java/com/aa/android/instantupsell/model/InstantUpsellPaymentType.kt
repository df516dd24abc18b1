/*
 * Parcelable Gson model for a payment type, where typeName defaults to null and typeCode defaults
 * to -1 when not set.
 */
package com.aa.android.instantupsell.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
data class InstantUpsellPaymentType(
    @SerializedName("typeName")
    var typeName: String? = null,
    @SerializedName("typeCode")
    var typeCode: Int = -1): Parcelable
