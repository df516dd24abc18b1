/*
 * Returns the state of MWS_MIGRATION_STRING_LIST, the same toggle that AAFeatureMessagesMwsToApi
 * and AAFeatureContactInfoMwsToApi read.
 */
package com.aa.android.feature.manage

import com.aa.android.feature.AAFeature
import com.aa.android.toggles.FeatureToggle

class AAFeatureStringListMwstoApi: AAFeature() {

    companion object {
        fun enabled(): Boolean = FeatureToggle.MWS_MIGRATION_STRING_LIST.isEnabled()
    }
}
