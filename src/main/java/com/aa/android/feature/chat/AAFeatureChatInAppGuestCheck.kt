/*
 * enabled() reads FeatureToggle.CHAT_IN_APP_GUEST_CHECK afresh on each call, so nothing here
 * caches the toggle's state.
 */
package com.aa.android.feature.chat

import com.aa.android.feature.AAFeature
import com.aa.android.toggles.FeatureToggle

class AAFeatureChatInAppGuestCheck : AAFeature() {
    companion object {
        fun enabled(): Boolean {
            return FeatureToggle.CHAT_IN_APP_GUEST_CHECK.isEnabled
        }
    }
}
