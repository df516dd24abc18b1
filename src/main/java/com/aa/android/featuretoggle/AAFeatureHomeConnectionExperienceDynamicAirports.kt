/*
 * Reports the HOME_CONNECTION_EXPERIENCE_DYNAMIC_AIRPORTS toggle state; @JvmStatic lets Java
 * callers invoke the check without the Companion reference.
 */
package com.aa.android.featuretoggle

import com.aa.android.feature.AAFeature
import com.aa.android.toggles.FeatureToggle

class AAFeatureHomeConnectionExperienceDynamicAirports: AAFeature() {

    companion object {
        @JvmStatic
        fun isEnabled(): Boolean {
            return FeatureToggle.HOME_CONNECTION_EXPERIENCE_DYNAMIC_AIRPORTS.isEnabled
        }
    }
}
