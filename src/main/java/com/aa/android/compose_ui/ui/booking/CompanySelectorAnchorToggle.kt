/*
 * Flips a shared expanded flag on each call; a second call restores it.
 */
package com.aa.android.compose_ui.ui.booking

import androidx.compose.runtime.MutableState

class CompanySelectorAnchorToggle(private val expanded: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        expanded.value = !expanded.value
    }
}
