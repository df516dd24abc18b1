/*
 * Carries instant upsell baggage data that Gson reads from JSON and Android passes between
 * components as a Parcelable.
 */
package com.aa.android.instantupsell.model

import android.os.Parcelable

import com.aa.android.model.Notification
import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

/**
 * Either field stays null when its JSON key is missing.
 */
@Parcelize
data class InstantUpsellBaggageInfo(
    @SerializedName("messages") var messages: List<Notification>? = null,
    @SerializedName("mobileBaggage") var baggage: InstantUpsellBaggage? = null
) : Parcelable
