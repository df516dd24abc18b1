package com.aa.android.feature.fly

import com.aa.android.feature.AAFeature
import com.aa.android.toggles.FeatureToggle

/**
 * Whether check-in eligibility comes from the check-in service.
 */
class AAFeatureUseCheckinServiceEligible : AAFeature() {
    companion object {
        @JvmStatic
        fun isEnabled(): Boolean {
            return FeatureToggle.USE_CHECKIN_SERVICE_ELIGIBLE.isEnabled()
        }
    }
}
