/*
 * Reports through a companion function whether the TRAVEL_HUB_V4 feature toggle is enabled.
 */
package com.aa.android.readytotravelhub.toggle

import com.aa.android.feature.AAFeature
import com.aa.android.toggles.FeatureToggle

class AAFeatureTravelHubV4: AAFeature() {
    companion object {
        /**
         * The toggle is read again on each call, not cached.
         */
        fun isEnabled(): Boolean = FeatureToggle.TRAVEL_HUB_V4.isEnabled
    }
}
