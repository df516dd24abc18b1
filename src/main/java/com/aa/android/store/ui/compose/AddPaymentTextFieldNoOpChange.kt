/*
 * Change callback that discards every field status passed to it.
 */
package com.aa.android.store.ui.compose

object AddPaymentTextFieldNoOpChange : (AddPaymentFieldStatus) -> Unit {
    override fun invoke(it: AddPaymentFieldStatus) {}
}
