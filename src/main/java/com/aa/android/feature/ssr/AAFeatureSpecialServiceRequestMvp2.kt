/*
 * Reads the SPECIAL_SERVICE_REQUEST_MVP_2 toggle and maps it to a version string, "v2.0" when on
 * and "v1.0" when off.
 */
package com.aa.android.feature.ssr

import com.aa.android.feature.AAFeature
import com.aa.android.toggles.FeatureToggle

class AAFeatureSpecialServiceRequestMvp2 : AAFeature() {
    companion object {
        fun enabled(): Boolean = FeatureToggle.SPECIAL_SERVICE_REQUEST_MVP_2.isEnabled

        fun getSsrVersion(): String {
            return if (enabled()) {
                "v2.0"
            } else {
                "v1.0"
            }
        }
    }
}
