package com.aa.android.feature.airship

import com.aa.android.feature.AAFeature
import com.aa.android.toggles.FeatureToggle

/**
 * Toggle for the Airship MS link feature.
 */
class AAFeatureAirshipMSLinkAndroid : AAFeature() {
    companion object {
        /**
         * Lets Java call AAFeatureAirshipMSLinkAndroid.isEnabled() without going through
         * Companion.
         */
        @JvmStatic
        fun isEnabled(): Boolean {
            return FeatureToggle.AIRSHIP_MS_LINK.isEnabled()
        }
    }
}
