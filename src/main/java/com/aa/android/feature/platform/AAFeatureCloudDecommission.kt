package com.aa.android.feature.platform

import com.aa.android.feature.AAFeature
import com.aa.android.toggles.FeatureToggle

/**
 * Whether the decommission (forced update) status comes from the cloud service.
 */
class AAFeatureCloudDecommission : AAFeature() {
    companion object {
        @JvmStatic
        fun isEnabled(): Boolean {
            return FeatureToggle.CLOUD_DECOMMISSION.isEnabled()
        }
    }
}
