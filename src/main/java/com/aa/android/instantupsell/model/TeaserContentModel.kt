/*
 * Holds mutable teaser data: price and currency, cabin and offer text, benefit and footer lists,
 * sliced indexes and a nested MiniTeaserModel. Every field has a default, so an instance can be
 * built empty and filled later.
 */
package com.aa.android.instantupsell.model

import com.aa.android.toggles.FeatureToggle

data class TeaserContentModel(
        var currency: String = "$",
        var offerPrice: Double = 0.0,
        var correlationId: String? = null,
        var offerType: String = "",
        var cabinType: String = "",
        var moveToTitle: String = "",
        var modalHeader: String = "",
        var cabin: String = "",
        var lowestUpsellPrice: String = "",
        var image: String? = null,
        var benefitsList: List<String>? = null,
        var benefitsLoyalty: List<String>? = null,
        var priceUnit: String = "",
        var modalFooter: List<String>? = ArrayList(),
        var callToaction: List<String>? = ArrayList(),
        var availableSlicesForUpsell: ArrayList<Int>? = null,
        var miniTeaserModel: MiniTeaserModel = MiniTeaserModel(),
        var segmentTaxInfo: String? = null
) {
    fun showSegmentTaxInfo(): Boolean {
        // Both checks must pass. If the IU_FOR_AWARD toggle is off, or segmentTaxInfo is null or
        // "", the result is false.
        return FeatureToggle.IU_FOR_AWARD.isEnabled && !segmentTaxInfo.isNullOrEmpty()
    }
}
