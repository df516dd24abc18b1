package com.aa.android.feature.buy

import com.aa.android.feature.AAFeature
import com.aa.android.toggles.FeatureToggle

/**
 * Whether the booking web pages get the signed-in user's token in their URL.
 */
class AAFeatureIncludeAuthTokenToBookingUrl : AAFeature() {
    companion object {
        @JvmStatic
        fun enabled(): Boolean {
            return FeatureToggle.INCLUDE_AUTH_TOKEN_TO_BOOKING_URL.isEnabled()
        }
    }
}
