/*
 * A static toggle check with no cached value; every call queries the toggle.
 */
package com.aa.android.feature.notifications

import com.aa.android.feature.AAFeature
import com.aa.android.toggles.FeatureToggle

/**
 * Whether the notification preference center is shown.
 */
class AAFeatureNotificationsPreferenceCenter : AAFeature() {
    companion object {
        /**
         * Lets Java call isEnabled() as a static method.
         */
        @JvmStatic
        fun isEnabled(): Boolean {
            return FeatureToggle.NOTIFICATIONS_PREFERENCE_CENTER.isEnabled()
        }
    }
}
