/*
 * Holds a billing address as nullable strings whose JSON keys come from the SerializedName
 * annotations, so renaming a property keeps its wire name.
 */
package com.aa.android.instantupsell.model

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.android.parcel.Parcelize

/**
 * Every field defaults to null, and no field is checked or required here.
 */
@Parcelize
data class InstantUpsellPaymentBillingAddress(
        @SerializedName("lineOne")
        var lineOne: String? = null,
        @SerializedName("lineTwo")
        var lineTwo: String? = null,
        @SerializedName("city")
        var city: String? = null,
        @SerializedName("zip")
        var zip: String? = null,
        @SerializedName("countryCode")
        var countryCode: String? = null,
        @SerializedName("stateCode")
        var stateCode: String? = null): Parcelable
