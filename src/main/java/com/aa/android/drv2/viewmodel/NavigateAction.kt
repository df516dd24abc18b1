/*
 * Wraps a navigation lambda so that invoking this object performs it.
 */
package com.aa.android.drv2.viewmodel

internal class NavigateAction(
    private val navigate: () -> Unit
): () -> Unit {
    override fun invoke() = navigate()
}
