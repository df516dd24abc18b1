package com.aa.android.feature.notifications

import com.aa.android.feature.AAFeature
import com.aa.android.toggles.FeatureToggle

/**
 * Whether guests (not signed in) get the push notification preference center.
 */
class AAFeaturePushNotificationPreferenceCenterForGuestUsers : AAFeature() {
    companion object {
        @JvmStatic
        fun isEnabled(): Boolean {
            return FeatureToggle.PUSH_NOTIFICATION_PREFERENCE_CENTER_FOR_GUEST_USERS.isEnabled()
        }
    }
}
