package com.aa.android.feature.booking

import com.aa.android.feature.AAFeature
import com.aa.android.toggles.FeatureToggle

/**
 * Use this feature flag for enabling / disabling Revenue ready Multi City.
 */
class AAFeatureShowNativeRevenueMultiCity : AAFeature() {
    companion object {
        /**
         * Nothing is cached here; every call reads SHOW_NATIVE_REVENUE_MULTI_CITY again.
         */
        fun enabled(): Boolean {
            return FeatureToggle.SHOW_NATIVE_REVENUE_MULTI_CITY.isEnabled()
        }
    }
}
