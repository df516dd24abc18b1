package com.aa.android.toggles

import android.content.Context

/**
 * The toggles of the server's app configuration, as [FeatureToggleManager] stored them: a key the
 * server turned off is gated, one it never sent is left to the other providers.
 */
class MwsProvider(private val context: Context) : OptionalGateProvider {

    override fun isGated(key: String): Boolean? =
        FeatureToggleManager.get(context)?.getToggle(key)?.let { enabled -> !enabled }
}
