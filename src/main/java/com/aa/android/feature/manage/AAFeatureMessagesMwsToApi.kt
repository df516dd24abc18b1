/*
 * Shares MWS_MIGRATION_STRING_LIST with AAFeatureContactInfoMwsToApi, so turning that toggle off
 * disables both.
 */
package com.aa.android.feature.manage

import com.aa.android.feature.AAFeature
import com.aa.android.toggles.FeatureToggle

class AAFeatureMessagesMwsToApi : AAFeature() {
    companion object {
        fun enabled(): Boolean = FeatureToggle.MWS_MIGRATION_STRING_LIST.isEnabled()
    }
}
