/*
 * Focus-change callback that shows the software keyboard whenever the watched element, or one of
 * its children, has focus.
 */
package com.aa.android.store.ui.compose

import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.platform.SoftwareKeyboardController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

private class ShowKeyboardOnFocus(
    private val rpCoScope: CoroutineScope,
    private val keyboardController: SoftwareKeyboardController?
) : (FocusState) -> Unit {
    override fun invoke(it: FocusState) {
        if (it.hasFocus) {
            // The show call runs in a coroutine on the given scope, and a null controller skips
            // it.
            rpCoScope.launch { keyboardController?.show() }
        }
    }
}
