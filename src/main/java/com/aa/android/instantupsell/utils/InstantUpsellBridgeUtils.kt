/*
 * Keeps one lazily created shared instance, returned by get(), whose instantUpsellBridge stays
 * null until a caller assigns it.
 */
package com.aa.android.instantupsell.utils

class InstantUpsellBridgeUtils private constructor(
) {
    var instantUpsellBridge: InstantUpsellBridgeInterface? = null

    companion object {
        @JvmStatic
        val Instance: InstantUpsellBridgeUtils by lazy { InstantUpsellBridgeUtils() }

        @JvmStatic
        @Synchronized
        fun get(): InstantUpsellBridgeUtils {
            return Instance
        }
    }
}
