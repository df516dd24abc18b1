package com.aa.android.feature.booking

import com.aa.android.feature.AAFeature
import com.aa.android.toggles.FeatureToggle

/**
 * Use this feature flag for Choose Class Redesign
 */
class AAFeatureBookingChooseClassRedesign : AAFeature() {
    companion object {
        /**
         * Not cached here; each call reads the toggle's current state.
         */
        fun enabled(): Boolean {
            return FeatureToggle.CHOOSE_CLASS_REDESIGN.isEnabled()
        }
    }
}
