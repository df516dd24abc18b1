package com.aa.android.store.ui.compose

import androidx.compose.ui.text.input.TextFieldValue

/**
 * Forwards email text field changes to onTextFieldChange.
 */
class EmailTextFieldChangeForwarder(private val onTextFieldChange: (TextFieldValue) -> Unit) : (TextFieldValue) -> Unit {
    /**
     * Passes the whole TextFieldValue, selection included, with no validation.
     */
    override fun invoke(value: TextFieldValue) {
        onTextFieldChange(value)
    }
}
