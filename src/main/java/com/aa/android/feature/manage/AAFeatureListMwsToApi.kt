/*
 * Reads MWS_MIGRATION_LIST directly, so every class reading that toggle gives the same answer.
 */
package com.aa.android.feature.manage

import com.aa.android.feature.AAFeature
import com.aa.android.toggles.FeatureToggle

class AAFeatureListMwsToApi : AAFeature() {
    companion object {
        fun enabled(): Boolean = FeatureToggle.MWS_MIGRATION_LIST.isEnabled()
    }
}
