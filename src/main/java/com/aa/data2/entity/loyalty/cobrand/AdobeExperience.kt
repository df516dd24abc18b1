/*
 * Describes an experience entry and derives cobrandAd from its target once, at construction. The
 * first matching substring decides, so a target containing both markers takes the first branch.
 */
package com.aa.data2.entity.loyalty.cobrand

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AdobeExperience(
    val feature: String = "",
    val target: String,
    val startShowingAd: StartShowingAd? = null,
    val stopShowingAd: StopShowingAd? = null,
    val analytics: BannerAnalytics? = null,
) {
    val cobrandAd: CobrandAd = getCobrandAd(target)

    private fun getCobrandAd(target: String): CobrandAd {
        return when {
            target.contains("Cobrand-Mobile-Banner") -> CobrandAd.CITI
            target.contains("Mobile-Barclays-Banner") -> CobrandAd.BARCLAYS
            else -> CobrandAd.NONE
        }
    }
}
