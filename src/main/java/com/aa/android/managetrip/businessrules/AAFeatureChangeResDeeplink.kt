/*
 * Reports whether the change-reservation deeplink feature is on by reading the
 * CHANGE_TRIP_DEEPLINK toggle.
 */
package com.aa.android.managetrip.businessrules

import com.aa.android.feature.AAFeature
import com.aa.android.toggles.FeatureToggle

class AAFeatureChangeResDeeplink : AAFeature() {
    companion object {
        fun enabled(): Boolean {
            return FeatureToggle.CHANGE_TRIP_DEEPLINK.isEnabled()
        }
    }
}
