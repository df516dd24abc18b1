/*
 * Reports whether the NOTIFICATIONS_AIRSHIP_BFF_SUBSCRIPTION_LIST toggle is on, reading it through
 * a companion function on each call.
 */
package com.aa.android.feature.notifications

import com.aa.android.feature.AAFeature
import com.aa.android.toggles.FeatureToggle

class AAFeatureAirshipBFFSubscriptionList: AAFeature() {
    companion object {
        fun enabled(): Boolean {
            return FeatureToggle.NOTIFICATIONS_AIRSHIP_BFF_SUBSCRIPTION_LIST.isEnabled
        }
    }
}
