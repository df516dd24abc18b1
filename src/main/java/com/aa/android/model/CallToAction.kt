/*
 * Carries a text and link pair, read from JSON by Gson and passed between Android components as a
 * Parcelable.
 */
package com.aa.android.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * Both fields default to empty strings but stay nullable, so callers must still handle null.
 */
@Parcelize
data class CallToAction(
    @SerializedName("text") val text: String? = "",
    @SerializedName("link") val link: String? = ""
): Parcelable
