/*
 * Holds the store screen's observable state as one bundle of mutable state flows: cart contents,
 * payment methods and the chosen payment, the add-payment form, email entry, dialogs, errors, the
 * Google Pay request, the purchase result and the leave result. Writers set a flow's value and
 * collectors read its latest value, so all readers of the same instance share one state. The cart
 * and the primary payment details start as Loading. Most other optional results start as null
 * until something posts one. The email flags start true.
 */
package com.aa.android.store.events

import androidx.compose.ui.text.input.TextFieldValue
import com.aa.android.compose_ui.ui.booking.CostSummaryUi
import com.aa.android.store.ui.StoreUIEvents
import com.aa.android.store.ui.compose.AddPaymentFieldStatus
import com.aa.android.store.ui.compose.AddPaymentFormData
import com.aa.data2.entity.store.network2.PurchaseResponse
import com.aa.data2.store.httpapi.model.FlightContext
import com.aa.data2.store.model.CreditCardAdded
import com.aa.data2.store.model.PaymentCardLabels
import com.aa.data2.store.model.PaymentMethod
import com.aa.data2.store.model.ProductsWithContext
import com.aa.dataretrieval2.DataResponse
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * copy() on this data class is shallow, so the new object shares the same flow instances with the
 * original. Every property is a var, so assigning a new flow does not move collectors that are
 * already subscribed to the old one.
 */
data class StoreEvents(
    var costSummaryUi: MutableStateFlow<CostSummaryUi> = MutableStateFlow(CostSummaryUi()),
    var paymentMethodsAction: MutableStateFlow<StoreUIEvents.OnPaymentMethodsAction?> = MutableStateFlow(null),
    var paymentDetails: MutableStateFlow<DataResponse<Pair<PaymentCardLabels?, List<PaymentMethod>>>?> = MutableStateFlow(
        DataResponse.Loading()
    ),
    var paymentDetailsSecondary: MutableStateFlow<DataResponse<Pair<PaymentCardLabels?, List<PaymentMethod>>>?> = MutableStateFlow(
        null
    ),
    var paymentIDSelected: MutableStateFlow<String?> = MutableStateFlow(""),
    var paymentIDSelectedIsGpay: MutableStateFlow<Boolean?> = MutableStateFlow(null),
    var addPaymentFormData: MutableStateFlow<AddPaymentFormData> = MutableStateFlow(
        AddPaymentFormData()
    ),
    var addPaymentTextFieldValue: MutableStateFlow<AddPaymentFieldStatus> = MutableStateFlow(
        AddPaymentFieldStatus()
    ),
    var paymentOnEdit: MutableStateFlow<CreditCardAdded?> = MutableStateFlow(null),
    var email: MutableStateFlow<TextFieldValue> = MutableStateFlow(
        value = TextFieldValue(text = "")
    ),
    var emailShow: MutableStateFlow<Boolean> = MutableStateFlow(true),
    var emailIsValid: MutableStateFlow<Boolean> = MutableStateFlow(true),
    var dialogRequest: MutableStateFlow<StoreUIEvents?> = MutableStateFlow(null),
    var error: MutableStateFlow<DataResponse<*>?> = MutableStateFlow(null),
    var gpayPayRequest: MutableStateFlow<String?> = MutableStateFlow(null),
    var purchaseResult: MutableStateFlow<DataResponse<PurchaseResponse>?> = MutableStateFlow(null),
    var leave: MutableStateFlow<DataResponse<FlightContext>?> = MutableStateFlow(null),
    var shoppingCart: MutableStateFlow<DataResponse<ProductsWithContext>?> = MutableStateFlow(DataResponse.Loading()),
    var legalLinks: MutableStateFlow<Map<Int, String?>> = MutableStateFlow(mapOf())
)
