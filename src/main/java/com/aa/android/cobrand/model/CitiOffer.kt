/*
 * Carries one promotional card offer: heading, description lines, benefits, banner image, link and
 * button text with URLs, start and end dates, locale and promotion id. Gson fills it from JSON
 * through the SerializedName keys, and it travels between Android components as a Parcelable.
 */
package com.aa.android.cobrand.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Every parameter has a default, so Kotlin emits a no-argument constructor that Gson can call, and
 * JSON keys that are absent keep these defaults: empty strings and lists, null benefits, and
 * "en_US" for locale.
 */
@Parcelize
data class CitiOffer(
    @SerializedName("offerHeading") var offerHeading: String = "",
    @SerializedName("offerDescriptionHeader") var offerDescriptionHeader: List<String> = listOf(),
    @SerializedName("benefits") var benefits: CitiBenefits? = null,
    @SerializedName("offerDescriptionFooter") var offerDescriptionFooter: List<String> = listOf(),
    @SerializedName("bannerImgUrl") var bannerImgUrl: String? = "",
    @SerializedName("detailsLinkText") var detailsLinkText: String? = "",
    @SerializedName("detailsLinkUrl") var detailsLinkUrl: List<String> = listOf(),
    @SerializedName("consentLinkText") var consentLinkText: String? = "",
    @SerializedName("consentDetailDescription") var consentDetailDescription: String? = "",
    @SerializedName("applyNowButtonText") var applyNowButtonText: String? = "",
    @SerializedName("applyNowUrl") var applyNowUrl: String? = "",
    @SerializedName("endDate") var endDate: String? = "",
    @SerializedName("startDate") var startDate: String? = "",
    @SerializedName("educationalScreenTitle") var educationalScreenTitle: String? = "",
    @SerializedName("locale") var locale: String? = "en_US",
    @SerializedName("promotionId") var promotionId: String? = "",
    @SerializedName("educationalScreenHeader") var educationalScreenHeader: String? = ""
) : Parcelable
