/*
 * Exposes FeatureToggle.NATIVE_BOOKING_REVENUE_SEARCH through a companion enabled() check, asking
 * the toggle afresh on every call.
 */
package com.aa.android.feature.booking

import com.aa.android.feature.AAFeature
import com.aa.android.toggles.FeatureToggle

class AAFeatureNativeBookingRevenueSearch : AAFeature() {
    companion object {
        fun enabled(): Boolean {
            return FeatureToggle.NATIVE_BOOKING_REVENUE_SEARCH.isEnabled()
        }
    }
}
