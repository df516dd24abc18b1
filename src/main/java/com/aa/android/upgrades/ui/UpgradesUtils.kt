/*
 * Lazily created singleton that holds a replaceable FragmentProvider, defaulting to
 * UpgradesFragmentFactory's shared instance.
 */
package com.aa.android.upgrades.ui

import com.aa.android.ui.american.util.FragmentProvider

@Deprecated("Remove this when upgrades compose is safe to use. Gated by AAFeatureUpgradesCompose-Android")
class UpgradesUtils private constructor() {
    companion object {
        @JvmStatic
        val instance by lazy {
            UpgradesUtils()
        }
    }

    /**
     * Mutable, so callers can swap in a different provider.
     */
    var fragmentProvider: FragmentProvider = UpgradesFragmentFactory.instance
}
