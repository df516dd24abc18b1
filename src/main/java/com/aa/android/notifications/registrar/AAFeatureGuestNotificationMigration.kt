package com.aa.android.notifications.registrar

import com.aa.android.feature.AAFeature
import com.aa.android.toggles.FeatureToggle

/**
 * isEnabled has a custom getter, so every read asks the toggle again and nothing is cached here.
 */
class AAFeatureGuestNotificationMigration : AAFeature() {

    companion object {

        /**
         * Check if the feature is enabled or not.
         *
         * @return true if the feature is enabled, false if it is not.
         */
        @JvmStatic
        val isEnabled: Boolean
            get() = FeatureToggle.GUEST_NOTIFICATION_MIGRATION.isEnabled
    }
}
