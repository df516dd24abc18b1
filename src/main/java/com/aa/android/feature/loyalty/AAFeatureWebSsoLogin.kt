package com.aa.android.feature.loyalty

import com.aa.android.feature.AAFeature
import com.aa.android.toggles.FeatureToggle

/**
 * Whether sign-in goes through the web single sign-on page.
 */
class AAFeatureWebSsoLogin : AAFeature() {
    companion object {
        @JvmStatic
        fun isEnabled(): Boolean {
            return FeatureToggle.WEB_SSO_LOGIN.isEnabled()
        }
    }
}
