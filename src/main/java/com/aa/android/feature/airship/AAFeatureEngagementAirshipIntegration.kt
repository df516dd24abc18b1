package com.aa.android.feature.airship

import com.aa.android.feature.AAFeature
import com.aa.android.toggles.FeatureToggle

/**
 * Use this feature flag for engagement push notification changes
 */
class AAFeatureEngagementAirshipIntegration : AAFeature() {
    companion object {
        /**
         * Lets Java callers use AAFeatureEngagementAirshipIntegration.isEnabled() without the
         * Companion reference.
         */
        @JvmStatic
        fun isEnabled(): Boolean {
            return FeatureToggle.AIRSHIP_INTEGRATION.isEnabled()
        }
    }
}
