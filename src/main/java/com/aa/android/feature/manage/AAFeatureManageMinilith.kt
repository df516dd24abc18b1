/*
 * Reports the MANAGE_MINILITH toggle, and enabled() is evaluated afresh on every call.
 */
package com.aa.android.feature.manage

import com.aa.android.feature.AAFeature
import com.aa.android.toggles.FeatureToggle

class AAFeatureManageMinilith : AAFeature() {
    companion object {
        fun enabled(): Boolean = FeatureToggle.MANAGE_MINILITH.isEnabled()
    }
}
