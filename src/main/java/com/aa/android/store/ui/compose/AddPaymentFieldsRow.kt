/*
 * Lays out the card number and expiry inputs side by side in a full-width row with 10 dp bottom
 * padding. Both fields share one change callback, each wrapped in its own remembered
 * TextFieldChangeForwarder. They also share one validation callback, which gets that field's
 * current state value. Each column reads its MutableState during composition, so a change to that
 * state recomposes the column with the new value.
 */
package com.aa.android.store.ui.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.unit.dp

/**
 * Row with the card number field (wide) and the card expiry field (narrow).
 * Each field forwards its changes and runs validation on its current value.
 */
internal class AddPaymentFieldsRow(
    private val ccNumTextValueField: MutableState<AddPaymentFieldStatus>,
    private val onTextFieldChange: (AddPaymentFieldStatus) -> Unit,
    private val ccNumFocusRequester: FocusRequester,
    private val onAddPaymentValidate: (AddPaymentFieldStatus) -> Unit,
    private val ccExpiryTextValueField: MutableState<AddPaymentFieldStatus>
) {
    @Composable
    operator fun invoke() {
        // The lambdas and remember keys below use these local copies rather than reading the
        // properties directly.
        val ccNumTextValueField = this.ccNumTextValueField
        val onTextFieldChange = this.onTextFieldChange
        val ccNumFocusRequester = this.ccNumFocusRequester
        val onAddPaymentValidate = this.onAddPaymentValidate
        val ccExpiryTextValueField = this.ccExpiryTextValueField

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(bottom = 10.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // The weights split the row width 3.0 : 1.25, so the number field gets about 71% (3 /
            // 4.25) and the expiry field about 29%.
            Column(modifier = Modifier.weight(3.0f)) {
                // Reading .value here subscribes this composition to the state, so updates to the
                // number field redraw it.
                val ccNumValue = ccNumTextValueField.value
                val numberChange = remember(onTextFieldChange) { TextFieldChangeForwarder(onTextFieldChange) }
                // Keyed on both the callback and the state object. The lambda reads .value when
                // called, so validation sees the latest input, not the value at composition.
                val numberValidate: () -> Unit = remember(onAddPaymentValidate, ccNumTextValueField) {
                    { onAddPaymentValidate(ccNumTextValueField.value) }
                }
                AddPaymentTextField(
                    AddPaymentFieldType.CCNumber,
                    ccNumValue,
                    numberChange,
                    ccNumFocusRequester,
                    validate = numberValidate
                )
            }
            Column(modifier = Modifier.weight(1.25f)) {
                val ccExpiryValue = ccExpiryTextValueField.value
                val expiryChange = remember(onTextFieldChange) { TextFieldChangeForwarder(onTextFieldChange) }
                val expiryValidate: () -> Unit = remember(onAddPaymentValidate, ccExpiryTextValueField) {
                    { onAddPaymentValidate(ccExpiryTextValueField.value) }
                }
                // Unlike the number field, no FocusRequester is passed here.
                AddPaymentTextField(
                    AddPaymentFieldType.CCExpiry,
                    ccExpiryValue,
                    expiryChange,
                    validate = expiryValidate
                )
            }
        }
    }
}
