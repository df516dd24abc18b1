/*
 * Holds one add-payment field's mutable state: type, text, validity, an optional error message and
 * card type details.
 */
package com.aa.android.store.ui.compose

import androidx.compose.ui.text.input.TextFieldValue

/**
 * Defaults describe an empty, valid, required field of Unknown type.
 */
data class AddPaymentFieldStatus(
    var fieldType: AddPaymentFieldType = AddPaymentFieldType.Unknown,
    var fieldValue: TextFieldValue = TextFieldValue(),
    var isFieldValid: Boolean = true,
    var errorMessage: Int? = null,
    var ccType: String? = null,
    var ccTypeImageResource: Int? = null,
    var fieldIsRequired: Boolean = true
)
