/*
 * Wraps a no-argument callback so that invoking this object runs it.
 */
package com.aa.android.drv2.viewmodel

internal class CallbackCompleteAction(
    private val callbackComplete: () -> Unit
): () -> Unit {
    override fun invoke() = callbackComplete()
}
