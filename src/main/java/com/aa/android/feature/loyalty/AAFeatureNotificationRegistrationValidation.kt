/*
 * A static check that stores nothing; every call reads the toggle's current answer.
 */
package com.aa.android.feature.loyalty

import com.aa.android.feature.AAFeature
import com.aa.android.toggles.FeatureToggle

/**
 * Whether push notification registrations are validated.
 */
class AAFeatureNotificationRegistrationValidation : AAFeature() {
    companion object {
        /**
         * Lets Java code call isEnabled() statically.
         */
        @JvmStatic
        fun isEnabled(): Boolean {
            return FeatureToggle.NOTIFICATION_REGISTRATION_VALIDATION.isEnabled()
        }
    }
}
