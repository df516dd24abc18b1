/*
 * Single-method contract whose Boolean result decides event bus registration.
 */
package com.aa.android.util

interface EventBusOwner {
    fun registerEventBus(): Boolean
}
