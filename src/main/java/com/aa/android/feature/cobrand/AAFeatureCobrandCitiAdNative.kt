/*
 * Scores the cobrand ad 90 when its feature toggle is enabled, and otherwise 0.
 */
package com.aa.android.feature.cobrand

import com.aa.android.toggles.FeatureToggle

class AAFeatureCobrandCitiAdNative : AAFeatureCobrandCitAd() {
    override fun getRelevancy() : Int = if (FeatureToggle.COBRAND_CITI_AD.isEnabled()) 90 else 0
}
