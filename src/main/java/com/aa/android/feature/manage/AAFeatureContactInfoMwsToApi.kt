/*
 * enabled() reads the shared MWS_MIGRATION_STRING_LIST toggle, so it gives the same answer as
 * AAFeatureMessagesMwsToApi.
 */
package com.aa.android.feature.manage

import com.aa.android.feature.AAFeature
import com.aa.android.toggles.FeatureToggle

class AAFeatureContactInfoMwsToApi : AAFeature() {
    companion object {
        fun enabled(): Boolean = FeatureToggle.MWS_MIGRATION_STRING_LIST.isEnabled()
    }
}
