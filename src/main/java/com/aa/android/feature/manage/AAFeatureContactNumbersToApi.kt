/*
 * enabled() reads the shared MWS_MIGRATION_LIST toggle, so this flag switches together with the
 * other list classes.
 */
package com.aa.android.feature.manage

import com.aa.android.feature.AAFeature
import com.aa.android.toggles.FeatureToggle

class AAFeatureContactNumbersToApi : AAFeature() {
    companion object {
        fun enabled(): Boolean = FeatureToggle.MWS_MIGRATION_LIST.isEnabled()
    }
}
