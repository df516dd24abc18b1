package com.aa.android.toggles

/**
 * Checks toggles through the app's [Gating].
 */
class FeatureToggleManagerKt(private val gating: GateProvider = Gating.instance) {

    fun isEnabled(toggle: LegacyFeatureToggle): Boolean = !gating.isGated(toggle.key)
}
