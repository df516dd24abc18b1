package com.aa.android.feature.flightcard

import com.aa.android.feature.AAFeature
import com.aa.android.toggles.FeatureToggle

/**
 * Whether flight schedules mark departures on the next day.
 */
class AAFeatureFlifoNextDayDeparture : AAFeature() {
    companion object {
        @JvmStatic
        fun enabled(): Boolean {
            return FeatureToggle.FLIFO_NEXT_DAY_DEPARTURE.isEnabled()
        }
    }
}
