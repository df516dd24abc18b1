/*
 * Holds one upsell content payload, filled by Gson from the serialized keys and passable between
 * Android components as a Parcelable.
 */
package com.aa.android.instantupsell.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor, and absent
 * JSON keys keep these values.
 */
@Parcelize
data class InstantUpsellFragments(
    @SerializedName("local")
    val local: String = "en-us",
    @SerializedName("contentName")
    val contentName: String = "",
    @SerializedName("content")
    val content: InstantUpsellContent? = null,
    @SerializedName("modalFooter")
    val modalFooter: String = ""
) : Parcelable
