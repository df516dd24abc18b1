/*
 * Gives every caller the same instance through get(), so an accountBridge set in one place is seen
 * everywhere.
 */
package com.aa.android.account.utils

class AccountBridgeUtils private constructor() {
    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var accountBridge: AccountBridgeInterface


    companion object {
         // Lazily created, thread safe singleton
        private val INSTANCE: AccountBridgeUtils by lazy { AccountBridgeUtils() }

        @JvmStatic
        @Synchronized
        fun get() = INSTANCE
    }
}
