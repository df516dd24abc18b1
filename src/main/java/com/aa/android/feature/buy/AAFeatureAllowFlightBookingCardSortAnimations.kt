package com.aa.android.feature.buy

import com.aa.android.feature.AAFeature
import com.aa.android.toggles.FeatureToggle

/**
 * This feature will allow for animations to run when sorting the flight booking cards.
 */
class AAFeatureAllowFlightBookingCardSortAnimations : AAFeature() {
    companion object {
        /**
         * Checked on each call, so a changed toggle applies to the next sort.
         */
        fun enabled(): Boolean {
            return FeatureToggle.ALLOW_FLIGHT_BOOKING_CARD_SORT_ANIMATIONS.isEnabled()
        }
    }
}
