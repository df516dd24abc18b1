/*
 * Returns relevancy 90 while the NOTIFICATION_CENTER toggle is enabled and 0 otherwise, checked
 * per call.
 */
package com.aa.android.feature.platform

import com.aa.android.toggles.FeatureToggle

class AAFeatureNotificationCenterNative : AAFeatureNotificationCenter() {

    override fun getRelevancy(): Int {
        return if (FeatureToggle.NOTIFICATION_CENTER.isEnabled()) 90 else 0
    }
}
