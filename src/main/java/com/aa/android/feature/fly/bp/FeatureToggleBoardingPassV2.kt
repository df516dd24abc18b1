/*
 * Gates boarding pass V2 by reading the BOARDING_PASS_V2 toggle on every companion call.
 */
package com.aa.android.feature.fly.bp

import com.aa.android.feature.AAFeature
import com.aa.android.toggles.FeatureToggle

class FeatureToggleBoardingPassV2 : AAFeature() {
    companion object {
        fun isEnabled(): Boolean {
            return FeatureToggle.BOARDING_PASS_V2.isEnabled()
        }
    }
}
