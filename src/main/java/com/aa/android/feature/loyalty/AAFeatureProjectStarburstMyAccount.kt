/*
 * Singleton whose static isEnabled getter reads the PROJECT_STARBURST_MY_ACCOUNT toggle on each
 * access.
 */
package com.aa.android.feature.loyalty

import com.aa.android.toggles.FeatureToggle

object AAFeatureProjectStarburstMyAccount {
    @JvmStatic
    val isEnabled: Boolean
        get() = FeatureToggle.PROJECT_STARBURST_MY_ACCOUNT.isEnabled
}
