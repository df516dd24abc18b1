/*
 * Wraps one integer direction value parsed from JSON, which defaults to 1 when the key is absent.
 */
package com.aa.android.instantupsell.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class InstantUpsellDirectionalIndicator(
    @SerializedName("value") val value: Int = 1
) : Parcelable
