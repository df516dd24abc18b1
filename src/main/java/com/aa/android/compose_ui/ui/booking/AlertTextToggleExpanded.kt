package com.aa.android.compose_ui.ui.booking

import androidx.compose.runtime.MutableState

/** Flips the expanded state, but only once it is known. */
internal class AlertTextToggleExpanded(
    private val expanded: MutableState<Boolean?>,
) : () -> Unit {
    override fun invoke() {
        val current = expanded.value
        // A null state means unknown, so taps change nothing until it is true or false.
        if (current != null) {
            expanded.value = !current
        }
    }

}
