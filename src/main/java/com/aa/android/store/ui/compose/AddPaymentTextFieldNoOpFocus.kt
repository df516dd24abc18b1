/*
 * Focus callback that discards every focus state passed to it.
 */
package com.aa.android.store.ui.compose

import androidx.compose.ui.focus.FocusState

object AddPaymentTextFieldNoOpFocus : (FocusState) -> Unit {
    override fun invoke(it: FocusState) {}
}
