package com.aa.android.toggles

/**
 * Answers whether a key is gated, or null when it has no opinion about the key. It is itself the
 * function form that Gating's override slot takes.
 */
interface OptionalGateProvider : (String) -> Gate? {
    fun isGated(key: String): Boolean?

    override fun invoke(key: String): Gate? = isGated(key)?.let { getGate(it) }
}
