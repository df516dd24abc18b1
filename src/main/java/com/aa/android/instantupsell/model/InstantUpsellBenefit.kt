/*
 * Describes one instant upsell benefit, read by Gson from JSON and passed between Android
 * components as a Parcelable.
 */
package com.aa.android.instantupsell.model

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

/**
 * Only image may be null; the text fields fall back to empty strings when their keys are missing.
 */
@Parcelize
data class InstantUpsellBenefit(
    @SerializedName("image") val image: String? = null,
    @SerializedName("title") val title: String = "",
    @SerializedName("message") val message: String = "",
    @SerializedName("hint") val hint: String = ""
) : Parcelable
