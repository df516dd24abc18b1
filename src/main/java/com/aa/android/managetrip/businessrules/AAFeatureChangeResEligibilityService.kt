/*
 * Exposes a static check of whether the change-reservation eligibility service feature toggle is
 * currently enabled.
 */
package com.aa.android.managetrip.businessrules

import com.aa.android.feature.AAFeature
import com.aa.android.toggles.FeatureToggle

class AAFeatureChangeResEligibilityService : AAFeature() {
    companion object {
        fun enabled(): Boolean {
            return FeatureToggle.CHANGE_RES_ELIGIBILITY_SERVICE.isEnabled()
        }
    }
}
