package com.aa.android.toggles

/**
 * Answers whether a key is gated (the feature behind it is off).
 */
interface GateProvider {
    fun isGated(key: String): Boolean
}
