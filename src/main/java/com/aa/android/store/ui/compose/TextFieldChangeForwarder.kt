/*
 * Function object that hands each field status, unchanged, to the wrapped callback.
 */
package com.aa.android.store.ui.compose

internal class TextFieldChangeForwarder(private val onTextFieldChange: (AddPaymentFieldStatus) -> Unit) : (AddPaymentFieldStatus) -> Unit {

    override fun invoke(tfv: AddPaymentFieldStatus) {
        onTextFieldChange(tfv)
    }
}
