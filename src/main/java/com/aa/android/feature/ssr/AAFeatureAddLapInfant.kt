/*
 * Reports whether adding a lap infant is allowed by reading its feature toggle.
 */
package com.aa.android.feature.ssr

import com.aa.android.feature.AAFeature
import com.aa.android.toggles.FeatureToggle

class AAFeatureAddLapInfant : AAFeature() {
    companion object {
        fun enabled(): Boolean {
            return FeatureToggle.ADD_LAP_INFANT.isEnabled
        }
    }
}
