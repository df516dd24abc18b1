/*
 * Singleton whose isEnabled re-reads the GRAB_BANNER_V2 toggle on every access.
 */
package com.aa.android.feature.grab

import com.aa.android.feature.AAFeature
import com.aa.android.toggles.FeatureToggle

object AAFeatureGrabBannerV2 : AAFeature() {
    val isEnabled: Boolean
        get() = FeatureToggle.GRAB_BANNER_V2.isEnabled
}
