/*
 * Acts as a no-argument callback that assembles a CreditCardAdded from the form's shared field
 * states and hands it to the supplied listener. The field states are owned by the caller and
 * passed in by reference. Each invocation therefore snapshots whatever the fields hold at that
 * moment. Nothing is validated here.
 */
package com.aa.android.store.ui.compose

import androidx.compose.runtime.MutableState
import com.aa.data2.store.model.CreditCardAdded
import com.aa.data2.store.model.PaymentAddress

class AddPaymentMethodSubmitAction(
    private val onAddPaymentMethodAdded: (CreditCardAdded) -> Unit,
    private val ccNameTextValueField: MutableState<AddPaymentFieldStatus>,
    private val ccNumTextValueField: MutableState<AddPaymentFieldStatus>,
    private val ccExpiryTextValueField: MutableState<AddPaymentFieldStatus>,
    private val saveToProfileSwitchState: MutableState<Boolean>,
    private val cardNickTextValueField: MutableState<AddPaymentFieldStatus>,
    private val ccStreetTextValueField: MutableState<AddPaymentFieldStatus>,
    private val ccStateTextValueField: MutableState<AddPaymentFieldStatus>,
    private val ccCityTextValueField: MutableState<AddPaymentFieldStatus>,
    private val ccZipTextValueField: MutableState<AddPaymentFieldStatus>
) : () -> Unit {
    override operator fun invoke() {
        // The card type and its icon both come from the number field's status, with a missing type
        // sent as an empty string. The switch is sent as the text "true" or "false", and address
        // line2 is always null.
        val creditCardAdded = CreditCardAdded(
            nameOnCard = ccNameTextValueField.value.fieldValue.text,
            type = ccNumTextValueField.value.ccType.orEmpty(),
            number = ccNumTextValueField.value.fieldValue.text,
            expiryDate = ccExpiryTextValueField.value.fieldValue.text,
            addToProfile = saveToProfileSwitchState.value.toString(),
            cardNickName = cardNickTextValueField.value.fieldValue.text.ifEmpty { null },
            address = PaymentAddress(
                line1 = ccStreetTextValueField.value.fieldValue.text,
                line2 = null,
                state = ccStateTextValueField.value.fieldValue.text,
                city = ccCityTextValueField.value.fieldValue.text,
                zipCode = ccZipTextValueField.value.fieldValue.text
            )
        ).apply {
            // The state text is written to both state and stateLong.
            address.stateLong = ccStateTextValueField.value.fieldValue.text
            typeImageResource = ccNumTextValueField.value.ccTypeImageResource
        }
        onAddPaymentMethodAdded(creditCardAdded)
    }
}
