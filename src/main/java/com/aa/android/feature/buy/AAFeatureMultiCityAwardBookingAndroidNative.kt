/*
 * Scores multi-city award booking 90 when its toggle is on, else 0; isEnabled is true for any
 * positive score.
 */
package com.aa.android.feature.buy

import com.aa.android.toggles.FeatureToggle

class AAFeatureMultiCityAwardBookingAndroidNative : AAFeatureMultiCityAwardBookingAndroid() {

    val isEnabled: Boolean
        get() = multiCityAwardBookingRelevancy() > 0

    override fun multiCityAwardBookingRelevancy(): Int {
        return if (FeatureToggle.MULTI_CITY_AWARD_BOOKING.isEnabled) 90 else 0
    }
}
