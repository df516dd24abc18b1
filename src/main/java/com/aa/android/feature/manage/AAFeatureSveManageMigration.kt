/*
 * Reports whether the STORED_VALUE_MAGAGE_MIGRATION toggle is on through a companion function with
 * no state.
 */
package com.aa.android.feature.manage

import com.aa.android.feature.AAFeature
import com.aa.android.toggles.FeatureToggle

class AAFeatureSveManageMigration: AAFeature() {
    companion object {
        fun enabled(): Boolean {
            return FeatureToggle.STORED_VALUE_MAGAGE_MIGRATION.isEnabled
        }
    }
}
