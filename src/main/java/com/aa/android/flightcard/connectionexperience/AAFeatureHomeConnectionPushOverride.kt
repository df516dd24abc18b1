/*
 * Exposes the CONNECTION_PUSH_OVERRIDE toggle as a static check, which getETA consults before any
 * airport lookup.
 */
package com.aa.android.flightcard.connectionexperience

import com.aa.android.feature.AAFeature
import com.aa.android.toggles.FeatureToggle

class AAFeatureHomeConnectionPushOverride : AAFeature() {
    companion object {
        @JvmStatic
        fun isEnabled(): Boolean {
            return FeatureToggle.CONNECTION_PUSH_OVERRIDE.isEnabled
        }
    }
}
