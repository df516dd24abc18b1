/*
 * Builds the store checkout's payment UI: a card of the offered payment methods, a bottom sheet
 * listing every method with an add-or-update card button, and a form for entering a credit card.
 * Both lists unwrap a DataResponse holding optional labels and a list of PaymentMethod, and draw
 * each method with PaymentMethodRow, which reports the tapped method's id through
 * onPaymentSelected. The form keeps one MutableState of AddPaymentFieldStatus per field, seeded
 * from the card entered before and rebuilt when that card changes. An edit sends a new status out
 * through onTextFieldChange, and the status passed back in is written into the field of the same
 * type. The submit button is enabled only while every field is valid and every required field
 * holds text.
 */
package com.aa.android.store.ui.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Button
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.RadioButton
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import com.aa.android.compose_ui.ui.theme.getListItemDivider
import com.aa.android.compose_ui.ui.theme.getTextLink
import com.aa.android.store.ui.model.PaymentMethodImageResource
import com.aa.data2.store.StoreApi
import com.aa.data2.store.model.CreditCardAdded
import com.aa.data2.store.model.PaymentCardLabels
import com.aa.data2.store.model.PaymentMethod
import com.aa.dataretrieval2.DataResponse

/**
 * "Pay with" card of the review and pay screen: the payment methods offered up front, one
 * selectable row each, and the labels' edit link that opens the payment methods sheet.
 */
@Composable
fun PaymentMethods(
    storeVersion: Int,
    paymentDetails: DataResponse<Pair<PaymentCardLabels?, List<PaymentMethod>>>?,
    paymentIdSelected: String?,
    onPaymentSelected: (String) -> Unit,
    onEditPaymentMethod: () -> Unit,
    onPaymentMethodsAction: () -> Unit
) {
    // The pair of labels and methods; everything below reads only this unwrapped value, never the
    // response itself.
    val details = paymentDetails?.toData()
    // Elevation follows storeVersion: version 2 gives 12dp, and any other value gives 1dp.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = 12.dp),
        elevation = if (storeVersion == 2) 12.dp else 1.dp
    ) {
        Column(modifier = Modifier.fillMaxWidth()) {
            if (details == null) {
                // Loading, an error or no data yet: only the action that opens the sheet
                TextButton(onClick = onPaymentMethodsAction, modifier = Modifier.padding(6.dp)) {
                    Text(text = stringResource(id = com.aa.android.R.string.store_add_card))
                }
                // Returning from the Column lambda skips the header and rows, so nothing below
                // runs with a null pair.
                return@Column
            }
            // labels may be null and is guarded at each use. An empty methods list leaves only the
            // header row.
            val (labels, methods) = details
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, end = 6.dp, top = 6.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // weight(1f) gives the titles all the width the edit button leaves, so a long
                // title is cut to one line instead of pushing the button out.
                Column(modifier = Modifier.weight(1f)) {
                    Text(text = labels?.title ?: "", style = MaterialTheme.typography.h6, fontWeight = FontWeight.Medium, maxLines = 1)
                    // isNullOrEmpty is true for null labels as well, so the caption is drawn only
                    // for a non-empty subtitle.
                    if (!labels?.subtitle.isNullOrEmpty()) {
                        Text(text = labels?.subtitle ?: "", style = MaterialTheme.typography.caption)
                    }
                }
                // This button calls onPaymentMethodsAction, the same callback as the no-data
                // button, not onEditPaymentMethod.
                TextButton(onClick = onPaymentMethodsAction) {
                    // Falls back to ButtonsLabels.TITLE_EDIT when there are no labels or no
                    // editLabel.
                    Text(text = labels?.editLabel ?: ButtonsLabels.TITLE_EDIT, color = MaterialTheme.colors.getTextLink())
                }
            }
            // A divider goes before each row, so the first one separates the header from the list.
            methods.forEach { method ->
                Divider(modifier = Modifier.fillMaxWidth(), color = MaterialTheme.colors.getListItemDivider(), thickness = 0.5.dp)
                // Selection is by id equality, so a null paymentIdSelected leaves every radio
                // button off.
                PaymentMethodRow(method, method.id == paymentIdSelected, onPaymentSelected, onEditPaymentMethod)
            }
        }
    }
}

/**
 * Content of the payment methods bottom sheet: every payment method to pick from, and the button
 * that adds a card (or edits the one already entered).
 */
@Composable
fun PaymentMethodsBottomSheet(
    storeVersion: Int,
    paymentDetailsSecondary: DataResponse<Pair<PaymentCardLabels?, List<PaymentMethod>>>?,
    paymentIDSelected: String?,
    onPaymentSelected: (String) -> Unit,
    onEditPaymentMethod: () -> Unit,
    onAddOrEditPaymentMethod: () -> Unit,
    onDismiss: () -> Unit
) {
    // Unlike PaymentMethods there is no early return: with null data the header, the Cancel button
    // and the add button still show, just with no rows.
    val details = paymentDetailsSecondary?.toData()
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = 16.dp),
        verticalArrangement = Arrangement.Top
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, end = 6.dp, top = 6.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The title comes from the secondary response's labels and is empty when the labels or
            // the data are missing.
            Text(
                text = details?.first?.title ?: "",
                modifier = Modifier.weight(1f),
                style = MaterialTheme.typography.h6,
                fontWeight = FontWeight.Medium,
                maxLines = 1
            )
            // Cancel only calls onDismiss; a selection already sent by a row is not undone here.
            TextButton(onClick = onDismiss) {
                Text(text = stringResource(id = com.aa.android.R.string.cancel), color = MaterialTheme.colors.getTextLink())
            }
        }
        // Null data skips the rows. Each row is drawn and selected the same way as in the pay-with
        // card.
        details?.second?.forEach { method ->
            Divider(modifier = Modifier.fillMaxWidth(), color = MaterialTheme.colors.getListItemDivider(), thickness = 0.5.dp)
            PaymentMethodRow(method, method.id == paymentIDSelected, onPaymentSelected, onEditPaymentMethod)
        }
        // This closing divider separates the last row, or the header when there are no rows, from
        // the button.
        Divider(modifier = Modifier.fillMaxWidth(), color = MaterialTheme.colors.getListItemDivider(), thickness = 0.5.dp)
        // With the new card already in the list the button edits it, as the add action decides
        val hasNewCard = details?.second?.any { it.id == StoreApi.newCCPaymentMethod.id } == true
        // The click always goes to onAddOrEditPaymentMethod; hasNewCard changes only the label.
        // With null data, null == true is false, so the label reads as add.
        TextButton(onClick = onAddOrEditPaymentMethod, modifier = Modifier.padding(horizontal = 6.dp)) {
            Text(
                text = stringResource(id = if (hasNewCard) com.aa.android.R.string.store_update_card else com.aa.android.R.string.store_add_card),
                color = MaterialTheme.colors.getTextLink()
            )
        }
    }
}

/**
 * One payment method: radio button, card image, name and last four digits. The card entered in
 * this session gets an edit button.
 */
@Composable
private fun PaymentMethodRow(
    method: PaymentMethod,
    selected: Boolean,
    onPaymentSelected: (String) -> Unit,
    onEditPaymentMethod: () -> Unit
) {
    // The whole 56dp row is selectable, so a tap anywhere on it sends this method's id.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(56.dp)
            .selectable(selected = selected, onClick = { onPaymentSelected(method.id) })
            .padding(horizontal = 8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The radio button repeats the row's callback, so a tap on the button itself has the same
        // effect as a tap on the row.
        RadioButton(selected = selected, onClick = { onPaymentSelected(method.id) })
        // valueOfKnownAs matches the type ignoring case, so "visa" shows the Visa drawable; a type
        // it does not know shows the default card image.
        Image(
            painter = painterResource(id = PaymentMethodImageResource.valueOfKnownAs(method.type).resourceID),
            contentDescription = method.type,
            modifier = Modifier
                .width(40.dp)
                .padding(end = 8.dp)
        )
        Column(modifier = Modifier.weight(1f)) {
            // Falls back to the type name: with no nickname and type "VISA", the row reads "VISA".
            Text(
                text = method.nickname ?: method.type,
                style = MaterialTheme.typography.body1,
                maxLines = 1
            )
            // A last4 of "1234" shows as "•••• 1234"; with a null last4 the line is left out.
            method.last4?.let {
                Text(text = "•••• $it", style = MaterialTheme.typography.caption, maxLines = 1)
            }
            // An expired method gets a line in the error color, but the row can still be selected.
            if (method.isExpired) {
                Text(
                    text = stringResource(id = com.aa.android.R.string.store_add_cc_expired_error_msg),
                    style = MaterialTheme.typography.caption,
                    color = MaterialTheme.colors.error
                )
            }
        }
        // The edit button calls onEditPaymentMethod, separate from selection, and appears only on
        // the row whose id equals the new-card placeholder's id.
        if (method.id == StoreApi.newCCPaymentMethod.id) {
            TextButton(onClick = onEditPaymentMethod) {
                Text(text = ButtonsLabels.TITLE_EDIT, fontWeight = FontWeight.Bold)
            }
        }
    }
}

/**
 * Form of the payment methods bottom sheet that adds a credit card (or updates the one entered
 * before, which the form data then holds). Each edit goes to onTextFieldChange; the view model
 * answers with the formatted and validated status of that field, which is copied into the field.
 */
@Composable
fun AddPaymentMethodBottomSheet(
    addPaymentMethodForm: AddPaymentFormData,
    addPaymentFieldStatus: AddPaymentFieldStatus,
    onTextFieldChange: (AddPaymentFieldStatus) -> Unit,
    onAddPaymentValidate: (AddPaymentFieldStatus) -> Unit,
    onAddPaymentMethodAdded: (CreditCardAdded) -> Unit,
    onAddPaymentMethodCancel: () -> Unit
) {
    // ccAdded is the key of every field's remember below. A card that is not equal to the last one
    // rebuilds all fields from it, while an equal card keeps what was typed across recompositions.
    val ccAdded = addPaymentMethodForm.ccAdded
    // A null text becomes an empty field value. required defaults to true, and only the nickname
    // passes false.
    fun field(type: AddPaymentFieldType, text: String?, required: Boolean = true) =
        AddPaymentFieldStatus(fieldType = type, fieldValue = TextFieldValue(text ?: ""), fieldIsRequired = required)

    val ccNameTextValueField = remember(ccAdded) { mutableStateOf(field(AddPaymentFieldType.CCName, ccAdded?.nameOnCard)) }
    val ccNumTextValueField = remember(ccAdded) {
        // The number field also takes the saved card's type and image resource, so the card's type
        // is known before any edit.
        mutableStateOf(field(AddPaymentFieldType.CCNumber, ccAdded?.number).copy(ccType = ccAdded?.type, ccTypeImageResource = ccAdded?.typeImageResource))
    }
    val ccExpiryTextValueField = remember(ccAdded) { mutableStateOf(field(AddPaymentFieldType.CCExpiry, ccAdded?.expiryDate)) }
    val ccStreetTextValueField = remember(ccAdded) { mutableStateOf(field(AddPaymentFieldType.CCStreetAddress, ccAdded?.address?.line1)) }
    val ccCityTextValueField = remember(ccAdded) { mutableStateOf(field(AddPaymentFieldType.CCCityAddress, ccAdded?.address?.city)) }
    val ccStateTextValueField = remember(ccAdded) { mutableStateOf(field(AddPaymentFieldType.CCStateAddress, ccAdded?.address?.state)) }
    val ccZipTextValueField = remember(ccAdded) { mutableStateOf(field(AddPaymentFieldType.CCZipAddress, ccAdded?.address?.zipCode)) }
    val cardNickTextValueField = remember(ccAdded) { mutableStateOf(field(AddPaymentFieldType.CardNickname, ccAdded?.cardNickName, false)) }
    // The switch starts from the saved card's addToProfile and is off when there is no card or no
    // value.
    val saveToProfileSwitchState = remember(ccAdded) { mutableStateOf(ccAdded?.addToProfile?.toBoolean() ?: false) }
    // Not keyed on ccAdded, so the open or closed state of the state list survives a change of
    // card; the focus requesters below are likewise kept for the whole composition.
    val ccStateExpanded = remember { mutableStateOf(false) }
    val ccNumFocusRequester = remember { FocusRequester() }
    val cardNicknameFocusRequester = remember { FocusRequester() }
    val keyboardController = LocalSoftwareKeyboardController.current
    // A scope bound to this composition, handed to the address fields.
    val rpCoScope = rememberCoroutineScope()

    // The list is rebuilt on each composition but holds the same remembered state objects, so both
    // the lookup and canSubmit see the live fields.
    val fields = listOf(
        ccNameTextValueField, ccNumTextValueField, ccExpiryTextValueField, ccStreetTextValueField,
        ccCityTextValueField, ccStateTextValueField, ccZipTextValueField, cardNickTextValueField
    )
    // The status the view model sent back replaces the field of its type
    LaunchedEffect(addPaymentFieldStatus) {
        // The effect runs again only when a status unequal to the last one arrives, so the same
        // status sent twice is applied once. A status whose type matches no field, such as
        // Unknown, is dropped.
        fields.firstOrNull { it.value.fieldType == addPaymentFieldStatus.fieldType }?.value = addPaymentFieldStatus
    }
    // Recomputed on each composition from every field's state, so any change to a field updates
    // the button.
    val canSubmit = fields.all { state ->
        val status = state.value
        // An empty nickname that is valid passes, because it is not required. An empty name fails
        // even when it is marked valid.
        status.isFieldValid && (!status.fieldIsRequired || status.fieldValue.text.isNotEmpty())
    }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 8.dp),
        verticalArrangement = Arrangement.Top
    ) {
        Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            // The title reads as add when no card was entered before and as update otherwise.
            Text(
                text = stringResource(id = if (ccAdded == null) com.aa.android.R.string.store_add_card else com.aa.android.R.string.store_update_card),
                modifier = Modifier.weight(1f),
                style = MaterialTheme.typography.h6,
                maxLines = 1
            )
            TextButton(onClick = onAddPaymentMethodCancel) {
                Text(text = stringResource(id = com.aa.android.R.string.cancel), color = MaterialTheme.colors.getTextLink())
            }
        }
        Row(modifier = Modifier.fillMaxWidth().padding(bottom = 10.dp)) {
            // onValueChange only forwards the edit; the field's state changes once the view
            // model's status comes back.
            AddPaymentTextField(
                type = AddPaymentFieldType.CCName,
                textValue = ccNameTextValueField.value,
                onValueChange = { onTextFieldChange(it) },
                validate = ValidateCcNameAction(onAddPaymentValidate, ccNameTextValueField)
            )
        }
        // The trailing () invokes what AddPaymentFieldsRow returns, so the fields built from the
        // number and expiry states are composed here.
        AddPaymentFieldsRow(ccNumTextValueField, onTextFieldChange, ccNumFocusRequester, onAddPaymentValidate, ccExpiryTextValueField)()
        // The address fields. They get the form data for the states list, plus the keyboard
        // controller and the coroutine scope.
        AddPaymentFieldsContent(
            onAddPaymentValidate,
            onTextFieldChange,
            ccStreetTextValueField,
            ccCityTextValueField,
            ccStateTextValueField,
            addPaymentMethodForm,
            ccZipTextValueField,
            keyboardController,
            rpCoScope,
            ccStateExpanded
        )
        // Only a signed-in member can keep the card in the profile
        if (addPaymentMethodForm.isLoggedIn) {
            // For a guest the nickname keeps its seeded value, and since it is not required it
            // never blocks submit.
            AddPaymentMethodSwitchSection(
                saveToProfileSwitchState,
                cardNickTextValueField,
                onTextFieldChange,
                0,
                cardNicknameFocusRequester
            )()
        }
        // The submit action gets the field states themselves, together with the switch state and
        // the callback that receives the CreditCardAdded.
        Button(
            onClick = AddPaymentMethodSubmitAction(
                onAddPaymentMethodAdded,
                ccNameTextValueField,
                ccNumTextValueField,
                ccExpiryTextValueField,
                saveToProfileSwitchState,
                cardNickTextValueField,
                ccStreetTextValueField,
                ccStateTextValueField,
                ccCityTextValueField,
                ccZipTextValueField
            ),
            enabled = canSubmit,
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 12.dp)
        ) {
            // The label is built from the form data and is invoked inside this button's content.
            with(AddPaymentMethodButtonLabel(addPaymentMethodForm)) { invoke() }
        }
    }
}

/**
 * One field of the add-card form. Leaving the field runs validate; a field with onClick (the
 * state picker) cannot be typed in and opens its list instead.
 */
@Composable
fun AddPaymentTextField(
    type: AddPaymentFieldType,
    textValue: AddPaymentFieldStatus,
    onValueChange: (AddPaymentFieldStatus) -> Unit = AddPaymentTextFieldNoOpChange,
    focusRequester: FocusRequester? = null,
    validate: () -> Unit = {},
    onClick: (() -> Unit)? = null,
    onKeyBoard: (() -> Unit)? = null
) {
    // Remembered per field, so each field tracks its own focus history.
    val hadFocus = remember { mutableStateOf(false) }
    // onFocusChanged comes first in the chain; the focusRequester and clickable modifiers are
    // added after it only when they are given.
    var modifier = Modifier
        .fillMaxWidth()
        .onFocusChanged {
            // Validation runs when focus leaves a field that had it
            if (hadFocus.value && !it.isFocused) validate()
            // Trace: the first unfocused event finds hadFocus false, so nothing runs. Gaining
            // focus sets it to true, and the later loss of focus runs validate before setting it
            // back to false.
            hadFocus.value = it.isFocused
        }
    // Only a field given a requester can be focused from code.
    focusRequester?.let { modifier = modifier.focusRequester(it) }
    // With onClick set, the field is disabled as well as read-only, so the click modifier, not
    // text input, handles the tap.
    onClick?.let { modifier = modifier.clickable(onClick = it) }
    Column(modifier = Modifier.fillMaxWidth()) {
        OutlinedTextField(
            value = textValue.fieldValue,
            onValueChange = { onValueChange(textValue.copy(fieldType = type, fieldValue = it)) },
            modifier = modifier,
            enabled = onClick == null,
            readOnly = onClick != null,
            label = { Text(text = fieldLabel(type), maxLines = 1) },
            isError = !textValue.isFieldValid,
            singleLine = true,
            keyboardOptions = KeyboardOptions(
                keyboardType = when (type) {
                    // Number, expiry and ZIP get the numeric keyboard; every other type gets the
                    // text keyboard.
                    AddPaymentFieldType.CCNumber, AddPaymentFieldType.CCExpiry, AddPaymentFieldType.CCZipAddress -> KeyboardType.Number
                    else -> KeyboardType.Text
                },
                imeAction = if (onKeyBoard != null) ImeAction.Done else ImeAction.Next
            ),
            keyboardActions = KeyboardActions(onDone = { onKeyBoard?.invoke() })
        )
        // errorMessage is a string resource id. When it is null, no message line is drawn.
        textValue.errorMessage?.let {
            Text(text = stringResource(id = it), style = MaterialTheme.typography.caption, color = MaterialTheme.colors.error)
        }
    }
}

/**
 * Fixed English labels. The when has no else branch, so a new AddPaymentFieldType fails to compile
 * until a label is added here; Unknown gets an empty label.
 */
private fun fieldLabel(type: AddPaymentFieldType): String = when (type) {
    AddPaymentFieldType.CCName -> "Name on card"
    AddPaymentFieldType.CCNumber -> "Card number"
    AddPaymentFieldType.CCExpiry -> "MM/YY"
    AddPaymentFieldType.CCStreetAddress -> "Street address"
    AddPaymentFieldType.CCCityAddress -> "City"
    AddPaymentFieldType.CCStateAddress -> "State"
    AddPaymentFieldType.CCZipAddress -> "ZIP code"
    AddPaymentFieldType.CardNickname -> "Card nickname (optional)"
    AddPaymentFieldType.Unknown -> ""
}

/**
 * Items of the state picker: the US states of the form data. Picking one fills the state field,
 * validates it and closes the list.
 */
@Composable
internal fun ColumnScope.ccStateDropdownItems(
    addPaymentMethodForm: AddPaymentFormData,
    ccStateTextValueField: MutableState<AddPaymentFieldStatus>,
    onAddPaymentValidate: (AddPaymentFieldStatus) -> Unit,
    ccStateExpanded: MutableState<Boolean>
) {
    // Null usStates gives an empty list. Each state's value is both the text shown and the value
    // written into the field.
    addPaymentMethodForm.usStates?.forEach { state ->
        DropdownMenuItem(onClick = {
            ccStateTextValueField.value = ccStateTextValueField.value.copy(
                fieldType = AddPaymentFieldType.CCStateAddress,
                fieldValue = TextFieldValue(state.value)
            )
            onAddPaymentValidate(ccStateTextValueField.value)
            ccStateExpanded.value = false
        }) {
            // The state is written before validation so that onAddPaymentValidate sees the picked
            // value, and the list closes last. This write bypasses onTextFieldChange.
            Text(text = state.value)
        }
    }
}
