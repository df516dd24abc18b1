package com.aa.android.feature.manage

import com.aa.android.feature.AAFeature
import com.aa.android.toggles.FeatureToggle

/**
 * Whether trips can be found by confirmation code.
 */
class AAFeatureFindTripConfirmationCode : AAFeature() {
    companion object {
        @JvmStatic
        fun isEnabled(): Boolean {
            return FeatureToggle.FIND_TRIP_CONFIRMATION_CODE.isEnabled()
        }
    }
}
