/*
 * Answers whether a key is gated by consulting an optional override before the providers
 * registered at construction; one shared instance is built lazily on first access.
 */
package com.aa.android.toggles

import android.content.Context
import com.aa.android.aabase.AALibUtils

/**
 * Class to do gating
 */
@Suppress("unused")
class Gating private constructor(context: Context) : GateProviders(), GateProvider {
    @Volatile
    var overrideProvider: ((String) -> Gate?)? = null

    init {
        register(AssetsBlacklistGateProvider(context))
        register(MwsProvider(context))
    }

    private fun overridden(key: String): Boolean? = overrideProvider?.invoke(key)?.gated

    /**
     * A null override answer falls through to the providers; with no providers nothing is gated,
     * and otherwise one gating provider is enough.
     */
    override fun isGated(key: String): Boolean =
        overridden(key) ?: if (isEmpty()) false else any { it(key).gated }

    fun setOverrideProvider(provider: OptionalGateProvider?) {
        overrideProvider = provider?.asFunc()
    }

    companion object {
        @JvmStatic
        val instance: Gating by lazy {
            AALibUtils.get().run { Gating(context) }
        }
    }
}
