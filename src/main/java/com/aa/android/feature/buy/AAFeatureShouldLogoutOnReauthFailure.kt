/*
 * enabled() returns FeatureToggle.SHOULD_LOGOUT_ON_REAUTH_FAILURE.isEnabled() directly; the class
 * adds no defaults or conditions of its own.
 */
package com.aa.android.feature.buy

import com.aa.android.feature.AAFeature
import com.aa.android.toggles.FeatureToggle

class AAFeatureShouldLogoutOnReauthFailure : AAFeature() {
    companion object {
        fun enabled(): Boolean {
            return FeatureToggle.SHOULD_LOGOUT_ON_REAUTH_FAILURE.isEnabled()
        }
    }
}
