/*
 * Wraps FeatureToggle.SMB_DEEPLINK_V2; enabled() has no @JvmStatic, so Java code calls it through
 * Companion.
 */
package com.aa.android.feature.booking

import com.aa.android.feature.AAFeature
import com.aa.android.toggles.FeatureToggle

class AAFeatureSMBDeepLinkV2 : AAFeature() {
    companion object {
        fun enabled(): Boolean {
            return FeatureToggle.SMB_DEEPLINK_V2.isEnabled()
        }
    }
}
