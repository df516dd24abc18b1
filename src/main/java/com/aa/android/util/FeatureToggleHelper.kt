package com.aa.android.util

import com.aa.android.toggles.FeatureToggle
import com.aa.android.toggles.Gating
import com.aa.android.toggles.OptionalGateProvider

object FeatureToggleHelper {

    private fun overrideFeatureToggle(toggle: FeatureToggle, isGated: Boolean) {
        try {
            // There is only one override provider, so each call replaces any earlier override.
            // Every key other than this toggle reports null, deferring to its real gating.
            Gating.instance.overrideProvider = object : OptionalGateProvider {
                override fun isGated(key: String): Boolean? {
                    return if (key == toggle.key) isGated else null
                }
            }
        } catch (e: IllegalStateException) {
            throw IllegalStateException("You must set the AALibUtils context reference before using this method", e)
        }
    }

    @JvmStatic
    fun clearFeatureToggleOverride() {
        Gating.instance.overrideProvider = null
    }

    @JvmStatic
    fun disableFeatureToggle(featureToggle: FeatureToggle) {
        // Disabling a feature means reporting it as gated.
        overrideFeatureToggle(featureToggle, true)
    }

    @JvmStatic
    fun enableFeatureToggle(featureToggle: FeatureToggle) {
        overrideFeatureToggle(featureToggle, false)
    }
}
