/*
 * True only when both the FLIGHT_CARD_CONNECTION_EXPERIENCE and LOCUS_LABS toggles are on; &&
 * skips reading LOCUS_LABS when the first is off.
 */
package com.aa.android.featuretoggle

import com.aa.android.feature.AAFeature
import com.aa.android.toggles.FeatureToggle

class AAFlightCardConnectionExperience : AAFeature() {
    companion object {
        @JvmStatic
        fun isEnabled(): Boolean {
            return FeatureToggle.FLIGHT_CARD_CONNECTION_EXPERIENCE.isEnabled && FeatureToggle.LOCUS_LABS.isEnabled
        }
    }
}
