/*
 * Answers whether the miles form of payment toggle is on, through a companion call that needs no
 * instance.
 */
package com.aa.android.seats.toggle

import com.aa.android.feature.AAFeature
import com.aa.android.toggles.FeatureToggle

class AAFeatureMilesFormOfPayment: AAFeature() {
    companion object {
        fun enabled() : Boolean {
            return FeatureToggle.MILES_FORM_OF_PAYMENT.isEnabled
        }
    }
}
