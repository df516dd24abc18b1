/*
 * enabled() reads MWS_MIGRATION_LIST, the same toggle as AAFeatureRegexMwsToApi, so the two switch
 * on and off together.
 */
package com.aa.android.feature.manage

import com.aa.android.feature.AAFeature
import com.aa.android.toggles.FeatureToggle

class AAFeatureSupportedPhoneCountryCodesMwsToApi : AAFeature() {
    companion object {
        fun enabled(): Boolean = FeatureToggle.MWS_MIGRATION_LIST.isEnabled()
    }
}
