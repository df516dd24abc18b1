/*
 * Reports whether the AUTORETRIEVE_BOARDING_PASS toggle is on through a companion function with no
 * state.
 */
package com.aa.android.feature.fly

import com.aa.android.feature.AAFeature
import com.aa.android.toggles.FeatureToggle

class AAFeatureRetrieveBoardingPass: AAFeature() {

    companion object {
        fun isEnabled(): Boolean {
            return FeatureToggle.AUTORETRIEVE_BOARDING_PASS.isEnabled
        }
    }

}
