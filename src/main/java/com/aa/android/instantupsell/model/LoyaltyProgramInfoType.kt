/*
 * Loyalty program entry read from JSON by Gson and parcelable; absent fields keep their empty or
 * null defaults.
 */
package com.aa.android.instantupsell.model

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Parcelize
data class LoyaltyProgramInfoType(
    @SerializedName("id") val id: String = "",
    @SerializedName("carrier") val carrier: Carrier? = null,
    @SerializedName("status") val status: String = ""
) : Parcelable
