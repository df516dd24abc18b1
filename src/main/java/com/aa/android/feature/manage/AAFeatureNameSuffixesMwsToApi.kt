/*
 * Has no toggle of its own, because enabled() returns MWS_MIGRATION_LIST, which several classes
 * here share.
 */
package com.aa.android.feature.manage

import com.aa.android.feature.AAFeature
import com.aa.android.toggles.FeatureToggle

class AAFeatureNameSuffixesMwsToApi : AAFeature() {
    companion object {
        fun enabled(): Boolean = FeatureToggle.MWS_MIGRATION_LIST.isEnabled()
    }
}
