/*
 * Exposes FLY_MINILITH_CHECKIN through isEnabled() instead of the enabled() name the other feature
 * classes here use.
 */
package com.aa.android.feature.fly

import com.aa.android.feature.AAFeature
import com.aa.android.toggles.FeatureToggle

class AAFeatureFlyMinilithCheckin : AAFeature() {
    companion object {
        fun isEnabled(): Boolean = FeatureToggle.FLY_MINILITH_CHECKIN.isEnabled()
    }
}
