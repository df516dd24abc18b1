/*
 * Decides whether the native change-trip flow is on, using the build type and several feature
 * toggles.
 */
package com.aa.android.managetrip.businessrules

import com.aa.android.BuildTypes
import com.aa.android.aabase.BuildConfig
import com.aa.android.feature.AAFeature
import com.aa.android.toggles.FeatureToggle

class AAFeatureChangeResNative : AAFeature() {

    companion object {
        fun enabled(): Boolean {
            // Beta builds can switch it on with the beta toggle alone. If that toggle is off, they
            // fall through to the general rule.
            if (BuildConfig.AA_BUILD_TYPE == BuildTypes.BETARELEASE || BuildConfig.AA_BUILD_TYPE == BuildTypes.BETA) {
                if (FeatureToggle.CHANGE_TRIP_NATIVE_BETA.isEnabled()) {
                    return true
                }
            }
            return FeatureToggle.CHANGE_TRIP_NATIVE.isEnabled() && FeatureToggle.STORE2_UI.isEnabled()
        }
    }
}
