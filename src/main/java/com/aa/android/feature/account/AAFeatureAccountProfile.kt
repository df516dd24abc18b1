/*
 * Reports the ACCOUNT_PROFILE toggle, and enabled() reads it again on every call.
 */
package com.aa.android.feature.account

import com.aa.android.feature.AAFeature
import com.aa.android.toggles.FeatureToggle

class AAFeatureAccountProfile : AAFeature() {
    companion object {
        fun enabled(): Boolean = FeatureToggle.ACCOUNT_PROFILE.isEnabled()
    }
}
