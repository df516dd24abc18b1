package com.aa.android.store.ui.compose

import androidx.compose.runtime.MutableState
import com.aa.data2.store.model.CreditCardAdded
import com.aa.data2.store.model.PaymentAddress

/**
 * Implements () -> Unit so it can be handed directly to a button as its click action. Every field
 * is read at invoke time, not at construction.
 */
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
        // Empty nickname becomes null, an undetected card type becomes "", and saveToProfile is
        // sent as the text "true" or "false".
        val creditCardAdded = CreditCardAdded(
            cardholderName = ccNameTextValueField.value.fieldValue.text,
            type = ccNumTextValueField.value.ccType.orEmpty(),
            creditCardNumber = ccNumTextValueField.value.fieldValue.text,
            creditCardExp = ccExpiryTextValueField.value.fieldValue.text,
            saveToProfile = saveToProfileSwitchState.value.toString(),
            cardNick = cardNickTextValueField.value.fieldValue.text.ifEmpty { null },
            address = PaymentAddress(
                street = ccStreetTextValueField.value.fieldValue.text,
                streetTwo = null,
                stateShort = ccStateTextValueField.value.fieldValue.text,
                city = ccCityTextValueField.value.fieldValue.text,
                zip = ccZipTextValueField.value.fieldValue.text
            )
        ).apply {
            // stateLong and stateShort both carry the same entered state text.
            address.stateLong = ccStateTextValueField.value.fieldValue.text
            typeImageResource = ccNumTextValueField.value.ccTypeImageResource
        }
        // The built card goes only to the callback; nothing here keeps it.
        onAddPaymentMethodAdded(creditCardAdded)
    }
}
