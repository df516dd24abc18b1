/*
 * Holds one field's original and current input, telling whether it was edited and which analytics
 * detail its type carries.
 */
package com.aa.android.nfc.model

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
class PassportDataField(
    val originalInput: String,
    val currentInput: String,
    val fieldType: PassportDataFieldType,
) {

    fun hasChanged() =
        originalInput != currentInput

    fun analyticsKey() = fieldType.analyticsDetail
}
