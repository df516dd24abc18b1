/*
 * enabled() returns the current state of FeatureToggle.NATIVE_BOOKING_AWARD_SEARCH on each call.
 */
package com.aa.android.feature.buy

import com.aa.android.feature.AAFeature
import com.aa.android.toggles.FeatureToggle

class AAFeatureNativeBookingAwardSearch : AAFeature() {
    companion object {
        fun enabled(): Boolean = FeatureToggle.NATIVE_BOOKING_AWARD_SEARCH.isEnabled()
    }
}
