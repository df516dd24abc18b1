/*
 * Reports the CONNECTION_EXPERIENCE_AIRPORTS_UNRESTRICTED toggle state; @JvmStatic lets Java
 * callers invoke the check without the Companion reference.
 */
package com.aa.android.featuretoggle

import com.aa.android.feature.AAFeature
import com.aa.android.toggles.FeatureToggle

class AAFeatureConnectionExperienceUnrestrictedAirports: AAFeature() {

    companion object {
        
        @JvmStatic
        fun isEnabled(): Boolean {
            return FeatureToggle.CONNECTION_EXPERIENCE_AIRPORTS_UNRESTRICTED.isEnabled
        }
    }

}
