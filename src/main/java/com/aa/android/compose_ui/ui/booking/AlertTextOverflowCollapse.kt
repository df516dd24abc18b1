package com.aa.android.compose_ui.ui.booking

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.TextLayoutResult

/** Marks the alert as collapsed once its text overflows the available height. */
internal class AlertTextOverflowCollapse(
    private val expanded: MutableState<Boolean?>,
) : (TextLayoutResult) -> Unit {
    override fun invoke(result: TextLayoutResult) {
        // Text that fits leaves the state null, so the caret stays hidden.
        if (result.didOverflowHeight) {
            expanded.value = false
        }
    }

}
