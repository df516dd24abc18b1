package com.aa.android.feature.loyalty

import com.aa.android.feature.AAFeature
import com.aa.android.toggles.FeatureToggle

/**
 * Whether the upgrade status screen shows its updated form.
 */
class AAFeatureUpgradeStatusScreenUpdates : AAFeature() {
    companion object {
        @JvmStatic
        fun isEnabled(): Boolean {
            return FeatureToggle.UPGRADE_STATUS_SCREEN_UPDATES.isEnabled()
        }
    }
}
