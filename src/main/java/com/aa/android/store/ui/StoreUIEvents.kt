/*
 * Defines the closed set of events the store screens can raise: add-payment entry, navigation and
 * dialogs, cart edits, Google Pay results, purchase results and errors. Events with no data are
 * singleton objects, and events that carry data are data classes. A handler can therefore match
 * them in an exhaustive when and compare instances by value.
 */
package com.aa.android.store.ui

import androidx.compose.ui.text.input.TextFieldValue
import com.aa.android.store.ui.compose.AddPaymentFieldStatus
import com.aa.data2.entity.store.network2.PurchaseResponse
import com.aa.data2.store.httpapi.model.FlightContext
import com.aa.data2.store.httpapi.model.ProductType
import com.aa.data2.store.httpapi.model.PurchaseFlow
import com.aa.data2.store.httpapi.model.TaxAndFeeInfo
import com.aa.data2.store.model.CreditCardAdded
import com.aa.data2.store.model.ProductWithContext
import com.google.android.gms.wallet.PaymentData

sealed class StoreUIEvents {

    data class OnAddPaymentValidate(
        val addPaymentTextFieldValue: AddPaymentFieldStatus
    ) : StoreUIEvents()

    object OnAddPaymentMethod : StoreUIEvents()

    object OnViewPaymentMethods : StoreUIEvents()

    object OnEditPaymentMethod : StoreUIEvents()

    data class OnAddPaymentTextFieldChange(
        val apTextFieldValue: AddPaymentFieldStatus
    ) : StoreUIEvents()

    object OnAddPaymentMethodCancel : StoreUIEvents()

    data class OnAddPaymentMethodAdded(
        val ccAdded: CreditCardAdded
    ) : StoreUIEvents()

    object OnLeave : StoreUIEvents()

    object OnBack : StoreUIEvents()

    object OnCancel : StoreUIEvents()

    object OnDialogDismiss : StoreUIEvents()

    /**
     * taxAndFeeInfo defaults to null, so the event can be built from a title alone. Because it is
     * a var, it can change after creation, and that also changes the event's equals and hashCode.
     */
    data class OnTaxesFeesClick(
        val title : String?,
        var taxAndFeeInfo: TaxAndFeeInfo? = null
    ): StoreUIEvents()

    data class OnWebLinkClick(
        val link: String
    ) : StoreUIEvents()

    data class OnFlightContext(
        val flightContext: FlightContext
    ) : StoreUIEvents()

    /**
     * storeVersion defaults to 1 here and to 2 in OnStore2UiReady, so a handler can read the
     * version without checking the subtype.
     */
    data class OnStoreUiReady(
        val storeVersion: Int = 1
    ) : StoreUIEvents()

    /**
     * Unlike OnStoreUiReady, this event needs a purchase flow and a cart id before the UI reports
     * ready.
     */
    data class OnStore2UiReady(
        val purchaseFlow: PurchaseFlow,
        val cartId: String,
        val storeVersion: Int = 2
    ) : StoreUIEvents()

    data class OnInfoClick(var destination: String) : StoreUIEvents()

    data class OnExtrasClick(var descriptionResource: Int) : StoreUIEvents()

    object OnPurchase : StoreUIEvents()

    data class OnPaymentMethodsAction(
        val isAddUpdate: Boolean
    ): StoreUIEvents()

    data class OnPurchaseResult(
        val purchaseResponse: PurchaseResponse
    ) : StoreUIEvents()

    /**
     * The pair holds an optional title resource id and a required message resource id. The whole
     * pair may be null, and finish is false unless set.
     */
    data class OnError(
        val titleMessageStringResources: Pair<Int?, Int>?,
        val finish: Boolean = false
    ) : StoreUIEvents()

    /**
     * Carries literal title and message text instead of resource ids.
     */
    data class OnError2(
        val title: String,
        val message: String,
        val finish: Boolean = false
    ) : StoreUIEvents()

    data class OnGpayPaymentProcessed(
        val paymentData : PaymentData
    ): StoreUIEvents()

    object OnGpayPaymentCancelled : StoreUIEvents()

    object OnGpayPaymentProcessError : StoreUIEvents()

    data class OnPaymentSelected(
        val paymentId: String
    ): StoreUIEvents()

    data class OnEditCartItem(
        val productWithContext: ProductWithContext
    ): StoreUIEvents()

    data class OnEditCartItemByProductType(
        val productType: ProductType
    ) : StoreUIEvents()

    data class OnEmailChange(val textFieldValue: TextFieldValue) : StoreUIEvents()
}
