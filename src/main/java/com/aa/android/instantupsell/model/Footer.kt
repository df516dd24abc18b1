/*
 * Holds footer text and an optional link URL, readable from JSON by Gson names and parcelable.
 */
package com.aa.android.instantupsell.model

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Parcelize
data class Footer(
    @SerializedName("text")
    var text: String = "",
    @SerializedName("url")
    var url: String? = null,
) : Parcelable
