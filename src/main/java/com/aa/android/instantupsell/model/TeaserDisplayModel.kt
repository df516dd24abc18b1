/*
 * Parcelable record of whether the mini teaser was displayed, plus the last departure time. The
 * Gson keys equal the property names.
 */
package com.aa.android.instantupsell.model

import android.os.Parcelable

import com.aa.android.aabase.model.AADateTime
import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Parcelize
data class TeaserDisplayModel(
    @SerializedName("miniTeaserWasDisplayed")
    var miniTeaserWasDisplayed: Boolean = false,
    @SerializedName("lastDeparture")
    var lastDeparture: AADateTime
) : Parcelable
