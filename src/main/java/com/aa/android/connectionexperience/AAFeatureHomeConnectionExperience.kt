/*
 * Reports whether the home connection-experience banner is on by reading its feature toggle on
 * each call.
 */
package com.aa.android.connectionexperience

import com.aa.android.feature.AAFeature
import com.aa.android.toggles.FeatureToggle

class AAFeatureHomeConnectionExperience: AAFeature() {
    companion object {
        @JvmStatic
        fun isEnabled(): Boolean {
            return FeatureToggle.HOME_CONNECTION_EXPERIENCE_BANNER.isEnabled
        }
    }
}
