/*
 * Reports whether NATIVE_BOOKING_MAX_AWARD_MULTI_CITY_SLICES is on, reading FeatureToggle each
 * time enabled() runs.
 */
package com.aa.android.feature.buy

import com.aa.android.feature.AAFeature
import com.aa.android.toggles.FeatureToggle

class AAFeatureMaximumMultiCitySearchesAward : AAFeature() {
    companion object {
        fun enabled(): Boolean = FeatureToggle.NATIVE_BOOKING_MAX_AWARD_MULTI_CITY_SLICES.isEnabled()
    }
}
