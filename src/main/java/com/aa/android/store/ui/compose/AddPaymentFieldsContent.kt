/*
 * Lays out the billing-address part of the add-payment form as three rows: street, then city, then
 * the state picker beside the zip field. All field values live in caller-owned MutableState
 * objects, so this composable only reads them and passes edits back through onTextFieldChange.
 * Street, city and zip report each edit upward and pass their current state value to
 * onAddPaymentValidate. The state field has no text input; it opens a dropdown controlled by
 * ccStateExpanded.
 */
package com.aa.android.store.ui.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.DropdownMenu
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Every field state and ccStateExpanded must be hoisted by the caller, so the same instances
 * persist across recompositions.
 */
@Composable
internal fun AddPaymentFieldsContent(
    onAddPaymentValidate: (AddPaymentFieldStatus) -> Unit,
    onTextFieldChange: (AddPaymentFieldStatus) -> Unit,
    ccStreetTextValueField: MutableState<AddPaymentFieldStatus>,
    ccCityTextValueField: MutableState<AddPaymentFieldStatus>,
    ccStateTextValueField: MutableState<AddPaymentFieldStatus>,
    addPaymentMethodForm: AddPaymentFormData,
    ccZipTextValueField: MutableState<AddPaymentFieldStatus>,
    keyboardController: SoftwareKeyboardController?,
    rpCoScope: CoroutineScope,
    ccStateExpanded: MutableState<Boolean>
) {
    Column(
        modifier = Modifier
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(bottom = 10.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            AddPaymentTextField(
                type = AddPaymentFieldType.CCStreetAddress,
                textValue = ccStreetTextValueField.value,
                onValueChange = { onTextFieldChange(it) },
                validate = { onAddPaymentValidate(ccStreetTextValueField.value) }
            )
        }
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(bottom = 10.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            AddPaymentTextField(
                type = AddPaymentFieldType.CCCityAddress,
                textValue = ccCityTextValueField.value,
                onValueChange = { onTextFieldChange(it) },
                validate = { onAddPaymentValidate(ccCityTextValueField.value) }
            )
        }
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(bottom = 10.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // The weights 3f and 2f split the row five ways, giving the state picker three fifths
            // of the width and zip two fifths.
            Column(
                modifier = Modifier.weight(3f),
                verticalArrangement = Arrangement.Top
            ) {
                AddPaymentTextField(
                    type = AddPaymentFieldType.CCStateAddress,
                    textValue = ccStateTextValueField.value,
                    onClick = { ccStateExpanded.value = !ccStateExpanded.value }
                )
                DropdownMenu(
                    expanded = ccStateExpanded.value,
                    onDismissRequest = { ccStateExpanded.value = false }
                ) {
                    // Receives the expanded flag and the validate callback along with the state
                    // field, so the item builder can update and validate the choice and close the
                    // menu itself.
                    ccStateDropdownItems(
                        addPaymentMethodForm,
                        ccStateTextValueField,
                        onAddPaymentValidate,
                        ccStateExpanded
                    )
                }
            }
            Column(
                modifier = Modifier
                    .weight(2f)
                    .padding(top = 4.dp),
                verticalArrangement = Arrangement.Top
            ) {
                AddPaymentTextField(
                    type = AddPaymentFieldType.CCZipAddress,
                    textValue = ccZipTextValueField.value,
                    onValueChange = { onTextFieldChange(it) },
                    // Hides the soft keyboard once the zip entry is done
                    onKeyBoard = { rpCoScope.launch { keyboardController?.hide() } },
                    validate = { onAddPaymentValidate(ccZipTextValueField.value) }
                )
            }
        }
    }
}
