/*
 * Holds one tax line from TaxInfo's items list, mapped from JSON and parcelled along with its
 * parent.
 */
package com.aa.android.instantupsell.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * The description and country may be null, and taxAmount defaults to 0.0.
 */
@Parcelize
data class TaxItem(
        @SerializedName("taxCode") val taxCode: String,
        @SerializedName("taxDescription") val taxDescription: String?,
        @SerializedName("country") val country: String?,
        @SerializedName("taxAmount") val taxAmount: Double = 0.0,
        @SerializedName("displayTaxAmount") val displayTaxAmount: String
) : Parcelable
