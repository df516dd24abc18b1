/*
 * Inverts a shared expanded flag on every call; calling twice restores it.
 */
package com.aa.android.compose_ui.ui.booking

import androidx.compose.runtime.MutableState

class CompanySelectorTrailingToggle(private val expanded: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        expanded.value = !expanded.value
    }
}
