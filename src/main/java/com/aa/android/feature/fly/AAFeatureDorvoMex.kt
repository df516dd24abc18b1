/*
 * Reports the LOCUS_LABS toggle state through a companion function, reading the toggle on each
 * call.
 */
package com.aa.android.feature.fly

import com.aa.android.feature.AAFeature
import com.aa.android.toggles.FeatureToggle

class AAFeatureDorvoMex: AAFeature() {

    companion object {
        fun isEnabled(): Boolean{
            return FeatureToggle.LOCUS_LABS.isEnabled
        }
    }

}
