package com.aa.data2.entity.loyalty.cobrand

import com.squareup.moshi.JsonClass

/**
 * The loyalty banner resource: the banner experiences and when to show them.
 */
@JsonClass(generateAdapter = true)
data class LoyaltyBannerResource(
    val adobeExperiences: List<AdobeExperience> = emptyList()
)
