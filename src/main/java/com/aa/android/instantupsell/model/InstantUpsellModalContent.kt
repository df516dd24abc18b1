/*
 * Gson maps the benefitsList key into a nullable list, and Parcelize lets the object travel in
 * Bundles.
 */
package com.aa.android.instantupsell.model

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import android.os.Parcelable

@Parcelize
data class InstantUpsellModalContent(
    @SerializedName("benefitsList")
    val benefitsList: List<InstantUpsellBenefit>? = null
) : Parcelable
