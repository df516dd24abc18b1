/*
 * Returns relevancy 90 while the NOTIFICATION_CENTER_DEEPLINKING toggle is enabled and 0
 * otherwise, checked on every call.
 */
package com.aa.android.feature.platform

import com.aa.android.toggles.FeatureToggle

class AAFeatureNotificationCenterDeeplinkingNative : AAFeatureNotificationCenterDeeplinking() {

    override fun getRelevancy(): Int {
        return if (FeatureToggle.NOTIFICATION_CENTER_DEEPLINKING.isEnabled()) 90 else 0
    }
}
