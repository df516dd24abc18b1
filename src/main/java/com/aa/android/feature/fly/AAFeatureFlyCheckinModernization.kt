/*
 * A static toggle check that caches nothing; each call asks the toggle.
 */
package com.aa.android.feature.fly

import com.aa.android.feature.AAFeature
import com.aa.android.toggles.FeatureToggle

/**
 * Whether check-in uses the modernized check-in flow.
 */
class AAFeatureFlyCheckinModernization : AAFeature() {
    companion object {
        /**
         * Lets Java call isEnabled() as a static method.
         */
        @JvmStatic
        fun isEnabled(): Boolean {
            return FeatureToggle.FLY_CHECK_IN_MODERNIZATION.isEnabled()
        }
    }
}
