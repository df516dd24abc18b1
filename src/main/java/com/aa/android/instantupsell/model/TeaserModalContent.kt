/*
 * Parcelable text and list content for a teaser modal, filled from JSON by the serialized names
 * below.
 */
package com.aa.android.instantupsell.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * All parameters have defaults, so Gson can use the no-arg constructor and absent keys keep these
 * defaults; an explicit JSON null still reaches the non-null strings.
 */
@Parcelize
data class TeaserModalContent(
    @SerializedName("title") val title: String = "",
    @SerializedName("cabin") val cabin: String = "",
    @SerializedName("priceUnit") val priceUnit: String = "",
    @SerializedName("miniTeaserTitle") val miniTeaserTitle: String = "",
    @SerializedName("bannerTitle") val bannerTitle: String = "",
    @SerializedName("priceTeaser") val priceTeaser: String = "",
    @SerializedName("image") val image: String? = null,
    @SerializedName("benefitsList") val benefitsList: List<String>? = null,
    @SerializedName("benefitsLoyalty") val benefitsLoyalty: List<String>? = null,
    @SerializedName("segmentTaxInfo") val segmentTaxInfo: List<String>? = null
) : Parcelable
