/*
 * Gates this feature through the TEAMSITE_PATH_V2 toggle, and JvmStatic exposes isEnabled as a
 * static method to Java.
 */
package com.aa.android.feature.notifications

import com.aa.android.feature.AAFeature
import com.aa.android.toggles.FeatureToggle
import kotlin.jvm.JvmStatic

class AAFeatureTeamSitePath : AAFeature() {
    companion object {
        @JvmStatic
        fun isEnabled(): Boolean {
            return FeatureToggle.TEAMSITE_PATH_V2.isEnabled()
        }
    }
}
