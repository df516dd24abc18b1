package com.aa.android.feature.platform

import com.aa.android.feature.AAFeature
import com.aa.android.toggles.FeatureToggle

/**
 * Whether the second version of the decommission status is used.
 */
class AAFeatureDecommissionStatusV2 : AAFeature() {
    companion object {
        @JvmStatic
        fun isEnabled(): Boolean {
            return FeatureToggle.DECOMMISSION_STATUS_V2.isEnabled()
        }
    }
}
