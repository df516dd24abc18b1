/*
 * Reports the home connection experience feature as on only when both the
 * HOME_CONNECTION_EXPERIENCE_BANNER and LOCUS_LABS toggles are enabled.
 */
package com.aa.android.flightcard.connectionexperience

import com.aa.android.feature.AAFeature
import com.aa.android.toggles.FeatureToggle

class AAFeatureHomeConnectionExperience : AAFeature() {
    companion object {
        @JvmStatic
        fun isEnabled(): Boolean {
            return FeatureToggle.HOME_CONNECTION_EXPERIENCE_BANNER.isEnabled
                    && FeatureToggle.LOCUS_LABS.isEnabled
        }
    }
}
