/*
 * Returns relevancy 90 while FeatureToggle.AIRSHIP is enabled, otherwise 0.
 */
package com.aa.android.feature.platform

import com.aa.android.toggles.FeatureToggle

class AAFeatureAirshipNative : AAFeatureAirship() {

    override fun getRelevancy(): Int {
        return if (FeatureToggle.AIRSHIP.isEnabled()) 90 else 0
    }
}
