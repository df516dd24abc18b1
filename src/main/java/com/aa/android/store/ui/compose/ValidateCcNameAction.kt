/*
 * No-argument action that validates the name field, reading its MutableState value when invoked,
 * not when constructed.
 */
package com.aa.android.store.ui.compose

import androidx.compose.runtime.MutableState

internal class ValidateCcNameAction(private val onAddPaymentValidate: (AddPaymentFieldStatus) -> Unit,
                                    private val ccNameTextValueField: MutableState<AddPaymentFieldStatus>
) : () -> Unit {

    override fun invoke() = onAddPaymentValidate(ccNameTextValueField.value)
}
