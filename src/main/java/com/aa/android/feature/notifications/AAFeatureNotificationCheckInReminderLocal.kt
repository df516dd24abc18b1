package com.aa.android.feature.notifications

import com.aa.android.feature.AAFeature
import com.aa.android.toggles.FeatureToggle

/**
 * Whether check-in reminders are scheduled on the device.
 */
class AAFeatureNotificationCheckInReminderLocal : AAFeature() {
    companion object {
        @JvmStatic
        fun isEnabled(): Boolean {
            return FeatureToggle.NOTIFICATION_CHECK_IN_REMINDER_LOCAL.isEnabled()
        }
    }
}
