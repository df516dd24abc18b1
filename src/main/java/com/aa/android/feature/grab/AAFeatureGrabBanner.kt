package com.aa.android.feature.grab

import com.aa.android.feature.AAFeature
import com.aa.android.toggles.FeatureToggle

/**
 * Whether the travel cue shows the airport ordering banner.
 */
class AAFeatureGrabBanner : AAFeature() {
    companion object {
        @JvmStatic
        fun isEnabled(): Boolean {
            return FeatureToggle.GRAB_BANNER.isEnabled()
        }
    }
}
