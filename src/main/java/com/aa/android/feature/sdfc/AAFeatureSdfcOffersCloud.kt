/*
 * Reports whether the SDFC_OFFERS_CLOUD toggle is on through a companion function that stores
 * nothing.
 */
package com.aa.android.feature.sdfc

import com.aa.android.feature.AAFeature
import com.aa.android.toggles.FeatureToggle

class AAFeatureSdfcOffersCloud: AAFeature() {
    companion object {
        fun enabled(): Boolean {
            return FeatureToggle.SDFC_OFFERS_CLOUD.isEnabled
        }
    }
}
