/*
 * Scores multi-city search 90 when its toggle is on, else 0; isEnabled holds for any positive
 * score.
 */
package com.aa.android.feature.buy

import com.aa.android.toggles.FeatureToggle

class AAFeatureMultiCitySearchAndroidNative : AAFeatureMultiCitySearchAndroid() {

    val isEnabled: Boolean
        get() = multiCitySearchRelevancy() > 0

    override fun multiCitySearchRelevancy(): Int {
        return if (FeatureToggle.MULTI_CITY_FLIGHT_SEARCH.isEnabled) 90 else 0
    }
}
