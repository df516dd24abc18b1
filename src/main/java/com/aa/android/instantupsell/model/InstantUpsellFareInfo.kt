/*
 * Fare data for two city fields, with an optional direction and a fare index, parsed by Gson and
 * parcelable.
 */
package com.aa.android.instantupsell.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * When their keys are absent, the cities default to empty strings and fareIndex defaults to 0.
 */
@Parcelize
data class InstantUpsellFareInfo(
    @SerializedName("city1") val city1: String? = "",
    @SerializedName("city2") val city2: String? = "",
    @SerializedName("directionalIndicator") val directionalIndicator: InstantUpsellDirectionalIndicator? = null,
    @SerializedName("fareIndex") val fareIndex: Int = 0
) : Parcelable
