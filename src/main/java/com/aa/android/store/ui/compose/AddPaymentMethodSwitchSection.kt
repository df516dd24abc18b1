/*
 * Draws the save-to-profile switch and, beneath it, a card-nickname field that animates in only
 * while the switch is on. The switch writes straight into the shared saveToProfileSwitchState,
 * which drives the field's visibility on recomposition and is also read by the submit action.
 * Nickname edits are not stored here. They are forwarded to onTextFieldChange, so the caller
 * decides how cardNickTextValueField changes.
 */
package com.aa.android.store.ui.compose

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.aa.android.R
import com.aa.android.compose_ui.ui.engagement.AASwitch
import com.aa.android.compose_ui.ui.theme.listItemDivider

class AddPaymentMethodSwitchSection(
    private val saveToProfileSwitchState: MutableState<Boolean>,
    private val cardNickTextValueField: MutableState<AddPaymentFieldStatus>,
    private val onTextFieldChange: (AddPaymentFieldStatus) -> Unit,
    private val dirty: Int,
    private val cardNicknameFocusRequester: FocusRequester
) {
    @Composable
    operator fun invoke() {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top
        ) {
            // The title string is reused as the content description, so accessibility services
            // announce the same label that is shown.
            AASwitch(
                title = stringResource(id = R.string.store_add_cc_save),
                contentDescription = stringResource(R.string.store_add_cc_save),
                checked = saveToProfileSwitchState.value,
                paddingValues = PaddingValues(horizontal = 32.dp, vertical = 8.dp),
                onCheckedChange = { saveToProfileSwitchState.value = it }
            )
            // The nickname field is only shown while saving to the profile is switched on
            AnimatedVisibility(visible = saveToProfileSwitchState.value) {
                // The divider sits inside the animated content, so it appears and disappears
                // together with the nickname row.
                Divider(
                    modifier = Modifier.fillMaxWidth(),
                    color = MaterialTheme.colors.listItemDivider,
                    thickness = 0.5.dp
                )
                Row(
                    modifier = Modifier
                        .padding(top = 4.dp, bottom = 12.dp),
                    horizontalArrangement = Arrangement.Start
                ) {
                    // Hiding the field does not clear its value. Any nickname already typed stays
                    // in cardNickTextValueField, and the submit action still reads it when the
                    // switch is off.
                    AddPaymentTextField(
                        type = AddPaymentFieldType.CardNickname,
                        textValue = cardNickTextValueField.value,
                        onValueChange = { onTextFieldChange(it) },
                        focusRequester = cardNicknameFocusRequester
                    )
                }
            }
        }
    }
}
