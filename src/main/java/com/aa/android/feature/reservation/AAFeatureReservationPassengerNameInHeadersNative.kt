/*
 * Scores the passenger-name-in-headers feature from its feature toggle: 90 when the toggle is
 * enabled, otherwise 0.
 */
package com.aa.android.feature.reservation

import com.aa.android.toggles.FeatureToggle

class AAFeatureReservationPassengerNameInHeadersNative : AAFeatureReservationPassengerNameInHeaders() {
    override fun getRelevancy(): Int {
        return when (FeatureToggle.RESERVATION_PASSENGER_NAME_IN_HEADERS.isEnabled) {
            true -> 90
            false -> 0
        }
    }
}
