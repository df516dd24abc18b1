package com.aa.android.toggles

import java.util.IdentityHashMap
import java.util.concurrent.CopyOnWriteArraySet

/**
 * This class allows for dynamic adding and removing of [GateProvider]s.
 *
 * [GateProvider]s are run in an unspecified order.  A gate that is in one
 * is not guaranteed to be included in subsequent gates.
 */
open class GateProviders protected constructor(
    private val set: CopyOnWriteArraySet<(String) -> Gate> = CopyOnWriteArraySet()
) : Set<(String) -> Gate> by set {
    /**
     * Keyed by identity, so unregister finds the wrapper made for this exact provider object.
     */
    private val actuals: IdentityHashMap<Any, (String) -> Gate> = IdentityHashMap()

    fun register(provider: (String) -> Gate): Boolean = set.add(orDefault(provider))

    fun unregister(provider: Any): Boolean = if (set.remove(provider)) {
        true
    } else {
        // No direct match: remove the wrapper recorded for this provider instead; false when none
        // was recorded.
        synchronized(actuals) { actuals.remove(provider) }?.let { unregister(it) } ?: false
    }

    fun register(provider: OptionalGateProvider): Boolean =
        register(provider, provider.asFunc())

    fun register(provider: GateProvider): Boolean =
        register(provider, provider.asFunc())

    /**
     * The mapping is recorded only after the wrapper is actually added to the set.
     */
    private fun register(provider: Any, func: (String) -> Gate): Boolean =
        if (set.add(func)) {
            synchronized(actuals) { actuals[provider] = func }
            true
        } else {
            false
        }
}
