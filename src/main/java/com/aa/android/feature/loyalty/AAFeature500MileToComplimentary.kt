/*
 * Singleton whose static isEnabled reads the FIVE_HUNDRED_MILE_UPGRADES_TO_COMPLIMENTARY toggle on
 * each call.
 */
package com.aa.android.feature.loyalty

import com.aa.android.toggles.FeatureToggle

object AAFeature500MileToComplimentary {
    @JvmStatic
    fun isEnabled() = FeatureToggle.FIVE_HUNDRED_MILE_UPGRADES_TO_COMPLIMENTARY.isEnabled
}
