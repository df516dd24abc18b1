/*
 * Exposes the SERVER_ACTIONS_FAILURE_BLOCK_CHECKIN toggle as a property; @JvmStatic lets Java read
 * it as a static getter.
 */
package com.aa.android.feature.fly

import com.aa.android.feature.AAFeature
import com.aa.android.toggles.FeatureToggle

class AAFeatureServerActionsFailureBlockCheckIn : AAFeature() {

    companion object {

        @JvmStatic
        val isEnabled: Boolean
            get() = FeatureToggle.SERVER_ACTIONS_FAILURE_BLOCK_CHECKIN.isEnabled
    }

}
