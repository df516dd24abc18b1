package com.aa.android.feature.manage

import com.aa.android.feature.AAFeature
import com.aa.android.toggles.FeatureToggle

/**
 * Whether chat uses the bundled chat SDK.
 */
class AAFeatureAsappChatSdk : AAFeature() {
    companion object {
        @JvmStatic
        fun isEnabled(): Boolean {
            return FeatureToggle.CHAT_SDK.isEnabled()
        }
    }
}
