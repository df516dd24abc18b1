/*
 * No-argument action that hands the ZIP field's status to the validation callback, reading the
 * state only when invoked, so each call sees its latest value.
 */
package com.aa.android.store.ui.compose

import androidx.compose.runtime.MutableState

private class ValidateCcZipAction(
    private val onAddPaymentValidate: (AddPaymentFieldStatus) -> Unit,
    private val ccZipTextValueField: MutableState<AddPaymentFieldStatus>
) : () -> Unit {
    override fun invoke() {
        onAddPaymentValidate(ccZipTextValueField.value)
    }
}
