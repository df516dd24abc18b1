/*
 * Reports whether the DYNAMIC_CONTENT feature toggle is on, through a companion function that
 * keeps no state.
 */
package com.aa.android.feature.dynamiccontent

import com.aa.android.feature.AAFeature
import com.aa.android.toggles.FeatureToggle

class AAFeatureDynamicContent: AAFeature() {

    companion object {
        fun enabled(): Boolean{
            return FeatureToggle.DYNAMIC_CONTENT.isEnabled
        }
    }

}
