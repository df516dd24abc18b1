/*
 * Gates the promotions badge. enabled() creates a new native instance on each call and is true
 * only when its relevancy is at least 90.
 */
package com.aa.android.feature.account

import com.aa.android.feature.AAFeature
import com.aa.android.feature.account.local.AAFeaturePromotionsBadgeNative

abstract class AAFeaturePromotionsBadge : AAFeature() {
    companion object {
        fun getNativeInstance(): AAFeaturePromotionsBadge = AAFeaturePromotionsBadgeNative()

        /**
         * The native subclass returns 90 or 0, so this follows the toggle.
         */
        fun enabled(): Boolean = getNativeInstance().getRelevancy() >= 90
    }

    abstract fun getRelevancy(): Int

}
