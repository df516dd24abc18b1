/*
 * Scores same-day flight change from the same-day standby toggle: 90 when enabled, otherwise 0.
 */
package com.aa.android.feature.samedayflightchange

import com.aa.android.toggles.FeatureToggle

class AAFeatureSameDayFlightChangeNative : AAFeatureSameDayFlightChange() {
    override fun getRelevancy(): Int {
        return when (FeatureToggle.SAME_DAY_FLIGHT_CHANGE_SAME_DAY_STANDBY.isEnabled) {
            true -> 90
            false -> 0
        }
    }

    /**
     * True only when the toggle gives a nonzero score.
     */
    val isEnabled: Boolean
        get() = getRelevancy() > 0
}
