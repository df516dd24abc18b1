/*
 * Scores the promotions badge 90 when its feature toggle is on and 0 otherwise, which meets or
 * misses the 90 threshold.
 */
package com.aa.android.feature.account.local

import com.aa.android.feature.account.AAFeaturePromotionsBadge
import com.aa.android.toggles.FeatureToggle

class AAFeaturePromotionsBadgeNative : AAFeaturePromotionsBadge() {
    override fun getRelevancy() = if (FeatureToggle.PROMOTIONS_BADGE.isEnabled()) 90 else 0
}
