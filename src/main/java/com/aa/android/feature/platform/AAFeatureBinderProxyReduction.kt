package com.aa.android.feature.platform

import com.aa.android.feature.AAFeature
import com.aa.android.toggles.FeatureToggle

/**
 * Whether screens pass less data through intents (binder transactions); the seats, hazmat, bag
 * tracking and cancel-trip screens each have their own toggle on top of the main one.
 */
class AAFeatureBinderProxyReduction : AAFeature() {
    companion object {
        @JvmStatic
        fun isEnabled(): Boolean = FeatureToggle.BINDER_PROXY_REDUCTION.isEnabled()

        @JvmStatic
        fun isSeatsEnabled(): Boolean = isEnabled() && FeatureToggle.BINDER_PROXY_REDUCTION_SEATS.isEnabled()

        @JvmStatic
        fun isHazmatEnabled(): Boolean = isEnabled() && FeatureToggle.BINDER_PROXY_REDUCTION_HAZMAT.isEnabled()

        @JvmStatic
        fun isTrackBagsEnabled(): Boolean = isEnabled() && FeatureToggle.BINDER_PROXY_REDUCTION_TRACK_BAGS.isEnabled()

        @JvmStatic
        fun isCancelTripEnabled(): Boolean = isEnabled() && FeatureToggle.BINDER_PROXY_REDUCTION_CANCEL_TRIP.isEnabled()
    }
}
