/*
 * Reports CHAT_ALLOW_GUESTS, read directly from FeatureToggle whenever enabled() is called.
 */
package com.aa.android.feature.chat

import com.aa.android.feature.AAFeature
import com.aa.android.toggles.FeatureToggle

class AAFeatureChatAllowGuests : AAFeature() {
    companion object {
        fun enabled(): Boolean = FeatureToggle.CHAT_ALLOW_GUESTS.isEnabled()
    }
}
