/*
 * Checks FeatureToggle.SMB_DEEPLINK, independent of AAFeatureSMBDeepLinkV2, which reads the
 * separate SMB_DEEPLINK_V2 toggle.
 */
package com.aa.android.feature.buy

import com.aa.android.feature.AAFeature
import com.aa.android.toggles.FeatureToggle

class AAFeatureSMBDeepLink : AAFeature() {
    companion object {
        fun enabled(): Boolean {
            return FeatureToggle.SMB_DEEPLINK.isEnabled()
        }
    }
}
