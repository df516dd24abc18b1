/*
 * Uses the shared MWS_MIGRATION_LIST toggle, so changing it also changes AAFeatureListMwsToApi's
 * answer.
 */
package com.aa.android.feature.manage

import com.aa.android.feature.AAFeature
import com.aa.android.toggles.FeatureToggle

class AAFeatureRegexMwsToApi: AAFeature() {
    companion object {
        fun enabled(): Boolean = FeatureToggle.MWS_MIGRATION_LIST.isEnabled()
    }
}
