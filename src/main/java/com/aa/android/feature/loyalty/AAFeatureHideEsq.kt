/*
 * Singleton whose static isEnabled getter reads the HIDE_ESQ toggle.
 */
package com.aa.android.feature.loyalty

import com.aa.android.toggles.FeatureToggle

object AAFeatureHideEsq {
    @JvmStatic
    val isEnabled: Boolean
        get() = FeatureToggle.HIDE_ESQ.isEnabled
}
