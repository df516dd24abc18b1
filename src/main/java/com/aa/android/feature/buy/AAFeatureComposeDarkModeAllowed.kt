/*
 * Reports FeatureToggle.COMPOSE_DARK_MODE_ALLOWED via enabled(), which queries the toggle afresh
 * on every call, storing nothing.
 */
package com.aa.android.feature.buy

import com.aa.android.feature.AAFeature
import com.aa.android.toggles.FeatureToggle

class AAFeatureComposeDarkModeAllowed : AAFeature() {
    companion object {
        fun enabled(): Boolean {
            return FeatureToggle.COMPOSE_DARK_MODE_ALLOWED.isEnabled()
        }
    }
}
