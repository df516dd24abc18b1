/*
 * Parcelable airport record parsed by Gson. The JSON field stateCode maps to state, and only code
 * is non-null.
 */
package com.aa.android.servicerecovery.model

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Parcelize
data class Airport(
    @SerializedName("code") val code: String,
    @SerializedName("city") val city: String?,
    @SerializedName("stateCode") val state: String?,
    @SerializedName("country") val country: Country?
) : Parcelable
