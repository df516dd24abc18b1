/*
 * Reports dark mode only when the feature flag is enabled and the configuration is in night mode.
 */
package com.aa.android.util

import android.content.res.Configuration
import android.content.res.Resources
import com.aa.android.feature.buy.AAFeatureComposeDarkModeAllowed

object DarkModeUtil {
    fun isDarkModeOn(resources: Resources): Boolean {
        // Masking keeps only the night bits, so NO and UNDEFINED give false.
        val darkModeUI = resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
        return AAFeatureComposeDarkModeAllowed.enabled() && darkModeUI == Configuration.UI_MODE_NIGHT_YES
    }
}
