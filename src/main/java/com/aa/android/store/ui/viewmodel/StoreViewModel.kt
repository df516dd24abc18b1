/*
 * Drives a checkout screen that sells add-ons for a trip and takes payment, in two modes picked by
 * storeVersion: mode 1 reads an app-side cart, and mode 2 reads a server cart by purchase flow and
 * cart id. The UI sends every action through onUIEvent, and the results go back out as values on
 * storeEvents and store2Events. Network work runs on coApiDispatcher, and the results are applied
 * on viewModelScope's main dispatcher. Card types, their length limits and US states load once at
 * construction. Card-number formatting and state validation depend on that data, and purchases
 * depend on the screen-ready event having set storeVersion and the cart details.
 */
package com.aa.android.store.ui.viewmodel

import android.text.TextUtils
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.aa.android.R
import com.aa.android.aabase.AALibUtils
import com.aa.android.aabase.common.TAG
import com.aa.android.aabase.util.AADateTimeUtils
import com.aa.android.aabase.util.AATextUtils
import com.aa.android.aabase.util.DebugLog
import com.aa.android.authentication.UserManager
import com.aa.android.compose_ui.ui.booking.CostSummaryUi
import com.aa.android.compose_ui.ui.theme.AileronColorType
import com.aa.android.model.enums.MobileLink
import com.aa.android.store.GooglePayApi
import com.aa.android.store.analytics.adobe.AdobeAnalyticsProvider
import com.aa.android.store.analytics.adobe.PaymentAnalytics
import com.aa.android.store.events.Store2Events
import com.aa.android.store.events.StoreEvents
import com.aa.android.store.ui.StoreUIEvents
import com.aa.android.store.ui.compose.AddPaymentFieldStatus
import com.aa.android.store.ui.compose.AddPaymentFieldType
import com.aa.android.store.ui.compose.AddPaymentFormData
import com.aa.android.store.ui.model.PaymentMethodImageResource
import com.aa.android.toggles.FeatureToggle
import com.aa.android.util.MobileLinksManager
import com.aa.data2.DefaultDispatcherProvider
import com.aa.data2.DispatcherProvider
import com.aa.data2.entity.config.resource.ResourceItem
import com.aa.data2.store.StoreApi
import com.aa.data2.store.httpapi.model.BagProduct
import com.aa.data2.store.httpapi.model.FiveHundredMileProduct
import com.aa.data2.store.httpapi.model.FlightContext
import com.aa.data2.store.httpapi.model.InstantUpsellProduct
import com.aa.data2.store.httpapi.model.LFBUProduct
import com.aa.data2.store.httpapi.model.PaymentModel
import com.aa.data2.store.httpapi.model.PriceDetail
import com.aa.data2.store.httpapi.model.PricingInfo
import com.aa.data2.store.httpapi.model.PurchaseFlow
import com.aa.data2.store.httpapi.model.SDFCProduct
import com.aa.data2.store.httpapi.model.SeatProduct
import com.aa.data2.store.httpapi.model.TaxAndFeeInfo
import com.aa.data2.store.httpapi.model.TaxItem
import com.aa.data2.store.model.CreditCard
import com.aa.data2.store.model.CreditCardAdded
import com.aa.data2.store.model.GooglePayment
import com.aa.data2.store.model.Payment
import com.aa.data2.store.model.PaymentCardLabels
import com.aa.data2.store.model.PaymentMethod
import com.aa.data2.store.model.ProductsWithContext
import com.aa.data2.store.model.StoredCardSelected
import com.aa.data2.store.model.toCurrency
import com.aa.dataretrieval2.DataError
import com.aa.dataretrieval2.DataResponse
import com.aa.util2.data.CreditCardMinAndMaxes
import com.aa.util2.data.PaymentTypesUtil
import com.aa.util2.data.RegexDefault
import java.math.BigDecimal
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * The dispatcher provider defaults to DefaultDispatcherProvider. Its io() dispatcher is read once
 * into coApiDispatcher, and every StoreApi call in this class is launched on that dispatcher.
 */
@Suppress("LargeClass", "TooManyFunctions")
class StoreViewModel @Inject constructor(
    val storeApi: StoreApi,
    val googlePayApi: GooglePayApi,
    var dispatcher: DispatcherProvider = DefaultDispatcherProvider()
) : ViewModel() {

    /**
     * This is captured during construction, so the init launches always use the provider's io()
     * dispatcher. Reassigning dispatcher later does not change it, but assigning this field does
     * affect every launch that runs after the assignment.
     */
    var coApiDispatcher: CoroutineDispatcher = dispatcher.io()
    /**
     * Holds the card from the add-payment form, set by OnAddPaymentMethodAdded. It is sent as
     * creditCard when the new-card pseudo method is purchased, and it prefills the form on
     * OnEditPaymentMethod. It is null until a card is added.
     */
    private var ccAdded: CreditCardAdded? = null
    /**
     * Read by isValidBeforePurchase and OnPurchase. In mode 1 a null value blocks purchase. In
     * mode 2 a null value blocks purchase only when the cart total is positive; otherwise the
     * purchase is sent with the email alone.
     */
    internal var currentPaymentSelected: PaymentMethod? = null
    /**
     * Holds the previous expiry text, recorded after formatting. formatAddPaymentField compares it
     * with the new text to tell deleting from typing, and it uses the first character to roll back
     * a bad month.
     */
    var ccExpiryLastText = ""
    /**
     * Holds the previous card-number text. Spacing between digit groups is added only when the new
     * text is longer than this, so deleting a space does not put it straight back.
     */
    var ccNumLastText = ""
    /**
     * Holds the card type detected from the digits. It is updated only while the digit count is
     * within ccMinMax, so outside that range it keeps the last match. While it is null, the number
     * is always reported invalid with no message.
     */
    var ccTypeLast: CreditCard? = null
    var store2PaymentCardLabels: PaymentCardLabels? = null
    /**
     * Collects every payment method known to the screen: stored payments, the new-card pseudo
     * method and payment-model options. The primary and secondary lists are filtered out of it by
     * id, and addNewPaymentIfAvail inserts into it.
     */
    var store2PaymentMethods = arrayListOf<PaymentMethod>()
    /**
     * Only mode 2's taxes-and-fees dialog reads this; mode 1 builds its breakdown from the cart
     * instead.
     */
    internal var taxAndFeeInfo: TaxAndFeeInfo? = null
    /**
     * Kept in memory so that OnLeave can report the flight context without reading it back from
     * storage.
     */
    internal var resFlightContext: FlightContext? = null

    /**
     * Takes the value 1 or 2 from the screen-ready events. Any other value makes
     * isValidBeforePurchase return false, so no purchase can start.
     */
    var storeVersion = 1
    var usStates: List<ResourceItem>? = null
    var validPaymentTypes: List<CreditCard>? = null
    var ccMinMax: CreditCardMinAndMaxes? = null
    /**
     * Passed to addNewCard and updateStoredCardSelection, so it must be set by getStore2Data
     * before a card is added or chosen in mode 2.
     */
    var purchaseFlow: PurchaseFlow = PurchaseFlow.Unknown
    val store2Events = Store2Events()
    /**
     * Holds the purchase flow and the cart id. Only the second element, the cart id, is sent to
     * purchase2. While this is null, mode 2 purchases are silently skipped.
     */
    var store2CartDetail: Pair<PurchaseFlow, String>? = null
    /**
     * Holds a decimal string. isValidBeforePurchase parses it with BigDecimal to decide whether a
     * payment method is required, and it is sent unchanged as the Google Pay amount in mode 2.
     */
    var store2CartTotal: String? = null

    val storeEvents = StoreEvents()

    init {
        @Suppress("LongLine")
        viewModelScope.launch {
            // Each selected payment id emitted by the flow goes to PaymentIdCollector, which gets
            // both this coroutine scope and the ViewModel.
            storeEvents.paymentIDSelected.collect(PaymentIdCollector(this, this@StoreViewModel))
        }

        @Suppress("LongLine")
        viewModelScope.launch {
            // Purchase results set by the OnPurchase branches flow through here to
            // PurchaseResultCollector.
            storeEvents.purchaseResult.collect(PurchaseResultCollector(this@StoreViewModel))
        }

        viewModelScope.launch {
            try {
                // Both links must resolve before legalLinks is published; if either is missing,
                // nothing is set. Any exception thrown while reading them is logged and leaves the
                // links unset.
                MobileLinksManager.getMobileLinkHolder(MobileLink.SEAT_TERMS_AND_CONDITIONS)?.stringValue?.let { tacUrl ->
                    MobileLinksManager.getMobileLinkHolder(MobileLink.RECEIPTS_AND_REFUNDS)?.stringValue?.let { refundsUrl ->
                        storeEvents.legalLinks.value = mapOf(
                            R.string.store_legal_terms_conditions to tacUrl,
                            R.string.store_legal_refund_policy to refundsUrl
                        )
                    }
                }
            } catch (e: Exception) {
                DebugLog.e(TAG, "Trouble getting mobile links from MobileLinksManager", e)
            }
        }

        // ccMinMax is derived from the same list as validPaymentTypes. Until this finishes,
        // ccMinMax is null, so card-number typing skips type detection and the number stays
        // invalid.
        viewModelScope.launch(coApiDispatcher) {
            validPaymentTypes = storeApi.validPaymentTypes().toData()?.also { cc ->
                ccMinMax = PaymentTypesUtil.getMinMaxRequiredLength(cc)
            }
        }

        viewModelScope.launch(coApiDispatcher) {
            // The form data is published only once the states are loaded, together with the
            // current login flag. Until then usStates is null, and every state entry fails
            // validation.
            usStates = storeApi.usStates().toData()?.also {
                storeEvents.addPaymentFormData.value = AddPaymentFormData(UserManager.isLoggedIn, it)
            }
        }
    }

    /*region UI public functions*/

    fun getStore2Data(purchaseFlow: PurchaseFlow, cartId: String) {
        // The flow is stored before the cart fetch starts, so later addNewCard and
        // updateStoredCardSelection calls use the same flow as the cart.
        this.purchaseFlow = purchaseFlow
        getCloudCart(purchaseFlow, cartId)
    }

    fun getStoreData() {
        // Mode 1 loading: the payment methods and the app cart are fetched in separate coroutines
        // with no ordering between them.
        getPaymentMethods()
        getAppCart()
    }

    /**
     * Dispatches on the runtime type of the event. Types that are not listed, including the two
     * unused branches, do nothing. The generic parameter only allows any value to be passed in.
     */
    fun <T> onUIEvent(event: T) {
        @Suppress("UNCHECKED_CAST")
        when (event) {
            is StoreUIEvents.OnStoreUiReady -> {
                storeVersion = event.storeVersion
                getStoreData()
            }

            is StoreUIEvents.OnStore2UiReady -> {
                viewModelScope.launch(coApiDispatcher) {
                    // A fetch that yields no data keeps the context already in memory, for example
                    // one set by an earlier OnFlightContext.
                    resFlightContext = storeApi.getFlightContext().toData() ?: resFlightContext
                }

                storeVersion = event.storeVersion
                // The cart details must be stored before any purchase, because purchase2 takes its
                // cart id from here.
                store2CartDetail = Pair(event.purchaseFlow, event.cartId)
                getStore2Data(event.purchaseFlow, event.cartId)
            }

            is StoreUIEvents.OnAddPaymentMethod -> {
                // true is the same value setPaymentMethodsAction sends when no real stored card
                // exists.
                storeEvents.paymentMethodsAction.value = StoreUIEvents.OnPaymentMethodsAction(true)
            }

            is StoreUIEvents.OnAddPaymentValidate -> {
                // Validates only. Unlike OnAddPaymentTextFieldChange, the text is not reformatted
                // and no last-text state changes.
                val updatedAddPaymentField = validateAddPaymentField(event.addPaymentTextFieldValue)
                storeEvents.addPaymentTextFieldValue.value = updatedAddPaymentField
            }

            is StoreUIEvents.OnAddPaymentMethodAdded -> {
                ccAdded = event.ccAdded
                // Inserts or refreshes the new-card pseudo method at the front of the list before
                // the selection moves to it below.
                addNewPaymentIfAvail(store2PaymentMethods)

                // In mode 2 the card is also registered with the server for the current purchase
                // flow. ccAdded is read inside the coroutine, so it sees whatever value the field
                // holds when the coroutine runs.
                if (storeVersion == 2) {
                    viewModelScope.launch(coApiDispatcher) {
                        ccAdded?.let { cc ->
                            storeApi.addNewCard(purchaseFlow, cc)
                        }
                    }
                }

                setPrimarySecondaryPayments(StoreApi.newCCPaymentMethod.id)
                // Resets the form to an empty status once the card has been taken.
                storeEvents.addPaymentTextFieldValue.value = AddPaymentFieldStatus()
            }

            is StoreUIEvents.OnAddPaymentMethodCancel -> {
                // Goes back to the method list or stays on the form, depending on whether a real
                // stored card exists.
                setPaymentMethodsAction()
                storeEvents.addPaymentTextFieldValue.value = AddPaymentFieldStatus()
            }

            is StoreUIEvents.OnAddPaymentTextFieldChange -> {
                // Formatting runs first and reads the previous ccExpiryLastText and ccNumLastText.
                // Those fields are overwritten only after formatting, so the next keystroke is
                // compared with this one's formatted result.
                storeEvents.addPaymentTextFieldValue.value = formatAddPaymentField(event.apTextFieldValue)
                    .let {
                        validateAddPaymentField(it)
                    }.also {
                        when (it.fieldType) {
                            AddPaymentFieldType.CCExpiry -> ccExpiryLastText = it.fieldValue.text
                            AddPaymentFieldType.CCNumber -> ccNumLastText = it.fieldValue.text
                            else -> {}
                        }
                    }
            }

            is StoreUIEvents.OnBack -> {
                if (storeVersion == 2) {
                    viewModelScope.launch(coApiDispatcher) {
                        // In mode 2, leaving by Back drops the saved flight context on the server
                        // side; mode 1 does nothing here.
                        storeApi.removeFlightContext()
                    }
                }
            }
            is StoreUIEvents.OnCancel -> storeEvents.dialogRequest.value = event
            is StoreUIEvents.OnDialogDismiss -> storeEvents.dialogRequest.value = null

            is StoreUIEvents.OnEditCartItem -> {
            } // TODO: NOT USED

            is StoreUIEvents.OnEditPaymentMethod -> {
                // Puts the added card into the current form data so the form opens prefilled.
                storeEvents.addPaymentFormData.apply {
                    val formData = value
                    formData.ccAdded = ccAdded
                    value = formData
                }

                storeEvents.paymentMethodsAction.value = StoreUIEvents.OnPaymentMethodsAction(true)
            }
            is StoreUIEvents.OnEmailChange -> {
                // With a minimum of 3, texts shorter than three characters are reported valid, so
                // no error shows while the user starts typing.
                storeEvents.email.value = event.textFieldValue.copy()
                validateEmail(event.textFieldValue.text, 3)
            }
            is StoreUIEvents.OnFlightContext -> {
                // Held in memory too: the stored copy is read in parallel and may not be written yet.
                resFlightContext = event.flightContext
                viewModelScope.launch(coApiDispatcher) {
                    // The store call is made in the background; resFlightContext has already been
                    // updated above, so readers do not wait for it.
                    storeApi.addUpdateFlightContext(event.flightContext)
                }
            }
            is StoreUIEvents.OnGpayPaymentCancelled -> {
                storeEvents.gpayPayRequest.value = null
            }

            is StoreUIEvents.OnGpayPaymentProcessed -> {
                // A wallet result that GooglePayment cannot translate shows the selection error.
                // Otherwise the purchase dialog state is set and GooglePayPurchase runs on the IO
                // dispatcher.
                val payment = GooglePayment.translate(JSONObject(event.paymentData.toJson()))
                if (payment == null) {
                    val errorMessage = R.string.store_gpay_payment_selection_error
                    storeEvents.dialogRequest.value = StoreUIEvents.OnError(Pair(null, errorMessage))
                } else {
                    storeEvents.dialogRequest.value = StoreUIEvents.OnPurchase
                    viewModelScope.launch(coApiDispatcher) {
                        GooglePayPurchase(this@StoreViewModel, payment).purchase()
                    }
                }
                // Cleared in both outcomes, so the same amount request is not left pending.
                storeEvents.gpayPayRequest.value = null
            }

            is StoreUIEvents.OnGpayPaymentProcessError -> {
                // A wallet failure shows the same selection error as an untranslatable result, and
                // the pending request is cleared.
                val errorMessage = R.string.store_gpay_payment_selection_error
                storeEvents.dialogRequest.value = StoreUIEvents.OnError(Pair(null, errorMessage))
                storeEvents.gpayPayRequest.value = null
            }
            is StoreUIEvents.OnInfoClick -> {
                // Only the "extras" destination opens a dialog; other destinations are ignored.
                if (event.destination == "extras") {
                    storeEvents.dialogRequest.value = StoreUIEvents.OnExtrasClick(R.string.store_extra_desc)
                }
            }
            is StoreUIEvents.OnLeave -> {
                // Reports the in-memory context, which may be null, as a success to whoever
                // observes leave.
                storeEvents.leave.value = DataResponse.Success(resFlightContext) as DataResponse<FlightContext>
                if (storeVersion == 2) {
                    viewModelScope.launch(coApiDispatcher) {
                        storeApi.removeFlightContext()
                    }
                }
            }

            is StoreUIEvents.OnPaymentSelected -> {
                // In mode 2 only real stored cards are saved as the selection on the server. The
                // Google Pay and new-card entries use fixed pseudo ids that the server does not
                // hold.
                if (storeVersion == 2) {
                    if (event.paymentId != StoreApi.googlePayPaymentMethod.id &&
                        event.paymentId != StoreApi.newCCPaymentMethod.id
                    ) {
                        viewModelScope.launch(coApiDispatcher) {
                            storeApi.updateStoredCardSelection(purchaseFlow, event.paymentId)
                        }
                    }
                }

                // Narrows the primary list to the chosen method before publishing the id, so
                // collectors of paymentIDSelected see the updated lists.
                setPrimarySecondaryPayments(event.paymentId)
                storeEvents.paymentIDSelected.value = event.paymentId
            }

            is StoreUIEvents.OnPurchase -> {
                // Clears the previous result first, so a repeated result value from a new attempt
                // is still seen as a change.
                storeEvents.purchaseResult.value = null
                if (isValidBeforePurchase()) {
                    // Mode 1 only: records whether Google Pay is among the primary payment details
                    // that are currently published.
                    if (storeVersion == 1) {
                        viewModelScope.launch(coApiDispatcher) {
                            storeEvents.paymentDetails.value?.toData()?.let { payTypes ->
                                // send adobe analytics
                                val isGooglePayAvail = payTypes.second.firstOrNull {
                                    it.id == StoreApi.googlePayPaymentMethod.id
                                } != null

                                queueAdobeAnalytics(PaymentAnalytics(payTypes.second, isGooglePayAvail))
                            }
                        }
                    }

                    // The selected method's id picks the route: a Google Pay amount request, a
                    // new-card purchase, or a stored-card purchase.
                    currentPaymentSelected?.let {
                        when (it.id) {
                            StoreApi.googlePayPaymentMethod.id -> {
                                when (storeVersion) {
                                    // Mode 1 asks Google Pay for the third value of the cart's
                                    // calcTotals, formatted as currency; mode 2 sends the server
                                    // total string as it is. The outcome returns through the
                                    // OnGpayPayment events.
                                    1 -> {
                                        (storeEvents.shoppingCart.value as DataResponse<ProductsWithContext>).toData()?.let { cart ->
                                            storeEvents.gpayPayRequest.value = cart.calcTotals().third.toCurrency()
                                        }
                                    }
                                    2 -> {
                                        store2CartTotal?.let { total ->
                                            storeEvents.gpayPayRequest.value = total
                                        }
                                    }
                                }
                            }
                            // The new-card pseudo method sends the card held in ccAdded. Mode 1
                            // calls purchase and mode 2 calls purchase2 with the cart id. If mode
                            // 2 has no cart details, the dialog is set but nothing is sent.
                            StoreApi.newCCPaymentMethod.id -> {
                                storeEvents.dialogRequest.value = event
                                viewModelScope.launch(coApiDispatcher) {
                                    val payment = Payment(
                                        email = storeEvents.email.value.text,
                                        aadvantageNumber = UserManager.aaNumber,
                                        creditCard = ccAdded
                                    )

                                    when (storeVersion) {
                                        1 -> {
                                            storeEvents.purchaseResult.value = storeApi.purchase(payment)
                                        }
                                        2 -> {
                                            store2CartDetail?.let { cdp ->
                                                storeEvents.purchaseResult.value = storeApi.purchase2(cdp.second, payment)
                                            }
                                        }
                                    }
                                }
                            }

                            else -> {
                                // Any other id is treated as a stored card and sent with its id
                                // and last four digits, or an empty string when those are absent.
                                storeEvents.dialogRequest.value = event
                                viewModelScope.launch(coApiDispatcher) {
                                    val payment = Payment(
                                        email = storeEvents.email.value.text,
                                        aadvantageNumber = UserManager.aaNumber,
                                        storedCard = StoredCardSelected(it.last4 ?: "", it.id)
                                    )

                                    when (storeVersion) {
                                        1 -> {
                                            storeEvents.purchaseResult.value = storeApi.purchase(payment)
                                        }
                                        2 -> {
                                            store2CartDetail?.let { cdp ->
                                                storeEvents.purchaseResult.value = storeApi.purchase2(cdp.second, payment)
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    } ?: run {
                        // Handles a run with no selected method. Validation lets this through only
                        // in mode 2 when the total is not positive, and then the purchase carries
                        // just the email.
                        store2CartDetail?.let { cdp ->
                            storeEvents.dialogRequest.value = event
                            viewModelScope.launch(coApiDispatcher) {
                                storeEvents.purchaseResult.value =
                                    storeApi.purchase2(cdp.second, Payment(storeEvents.email.value.text))
                            }
                        }
                    }
                }
            }

            is StoreUIEvents.OnTaxesFeesClick -> {
                // An event that already carries its breakdown is ignored. Otherwise mode 1 builds
                // one from the cart and mode 2 uses the stored taxAndFeeInfo.
                if (event.taxAndFeeInfo == null) {
                    when (storeVersion) {
                        1 -> {
                            var segmentTax = 0.toBigDecimal()
                            val shoppingCart = (storeEvents.shoppingCart.value as DataResponse<ProductsWithContext>).toData()

                            // The segment tax comes from the first product with a positive
                            // segmentTax, and only while the IU_FOR_AWARD toggle is on; otherwise
                            // it stays zero.
                            if (FeatureToggle.IU_FOR_AWARD.isEnabled() && shoppingCart != null) {
                                segmentTax =
                                    shoppingCart.products.firstOrNull { cart -> cart.segmentTax.compareTo(BigDecimal.ZERO) > 0 }?.segmentTax
                                        ?: 0.toBigDecimal()
                            }

                            // The base fare is the second value of calcTotals. With a base fare of
                            // 12.50 and a segment tax of 5.60, two lines are listed and grandTotal
                            // is 18.10.
                            val baseFare = shoppingCart?.calcTotals()?.second ?: 0.toBigDecimal()
                            var grandTotal = BigDecimal(0)
                            grandTotal = grandTotal.add(baseFare.add(segmentTax))

                            val taxesList: MutableList<TaxItem> = arrayListOf()

                            // base fare info
                            if (baseFare.compareTo(BigDecimal.ZERO) > 0) {
                                taxesList.add(
                                    TaxItem(
                                        "",
                                        AALibUtils.get().getString(R.string.store_transportation_tax),
                                        "",
                                        PriceDetail(
                                            amount = baseFare,
                                            currencyCode = storeApi.getDefaultCurrencyCodeAndSymbol().first,
                                            currencySymbol = storeApi.getDefaultCurrencyCodeAndSymbol().second,
                                            currencyText = baseFare.toCurrency(),
                                            zero = baseFare == BigDecimal.ZERO,
                                            credit = false
                                        )
                                    )
                                )
                            }
                            // segment tax info
                            if (segmentTax.compareTo(BigDecimal.ZERO) > 0) {
                                taxesList.add(
                                    TaxItem(
                                        "",
                                        AALibUtils.get().getString(R.string.store_segment_tax),
                                        "",
                                        PriceDetail(
                                            amount = segmentTax,
                                            currencyCode = storeApi.getDefaultCurrencyCodeAndSymbol().first,
                                            currencySymbol = storeApi.getDefaultCurrencyCodeAndSymbol().second,
                                            currencyText = segmentTax.toCurrency(),
                                            zero = segmentTax == BigDecimal.ZERO,
                                            credit = false
                                        )
                                    )
                                )
                            }

                            val grandTotalData = TaxItem(
                                "",
                                AALibUtils.get().getString(R.string.store_total),
                                "",
                                PriceDetail(
                                    amount = grandTotal,
                                    currencyCode = storeApi.getDefaultCurrencyCodeAndSymbol().first,
                                    currencySymbol = storeApi.getDefaultCurrencyCodeAndSymbol().second,
                                    currencyText = grandTotal.toCurrency(),
                                    credit = false,
                                    zero = grandTotal == BigDecimal.ZERO
                                )
                            )

                            // The built breakdown is stored on the event itself, which is then
                            // published as the dialog request.
                            event.taxAndFeeInfo = TaxAndFeeInfo(grandTotalData, taxesList)
                            storeEvents.dialogRequest.value = event
                        }
                        2 -> {
                            event.taxAndFeeInfo = taxAndFeeInfo
                            storeEvents.dialogRequest.value = event
                        }
                    }
                }
            }
            is StoreUIEvents.OnViewPaymentMethods -> {
                storeEvents.paymentMethodsAction.value = StoreUIEvents.OnPaymentMethodsAction(false)
            }
            is StoreUIEvents.OnWebLinkClick -> { } // TODO: NOT USED
            else -> Unit
        }
    }
    /*endregion*/

    /*region private functions*/
    @Suppress("LongLine")
    private fun getAppCart() {
        // The cart is fetched on the IO dispatcher, then applied in a new coroutine on
        // viewModelScope's main dispatcher.
        viewModelScope.launch(coApiDispatcher) {
            val cartItems = storeApi.getCartItems()
            viewModelScope.launch {
                applyAppCart(cartItems)
            }
        }
    }
    @Suppress("LongLine")
    private fun getCloudCart(flow: PurchaseFlow, cartId: String) {
        // An Error response shows the general error state. A Success with data is applied on the
        // main dispatcher, and analytics are queued on the IO dispatcher. A Success without data
        // and any other response do nothing.
        viewModelScope.launch(coApiDispatcher) {
            storeApi.reviewAndPayInfo(flow, cartId).also { info ->
                when (info) {
                    is DataResponse.Error -> setGeneralErrorState()
                    is DataResponse.Success -> {
                        info.toData()?.let { reviewAndPayInfo ->
                            viewModelScope.launch {
                                applyReviewAndPayInfo(this, reviewAndPayInfo, flow)
                            }
                            viewModelScope.launch(coApiDispatcher) {
                                queueCloudCartAnalytics(info)
                            }
                        }
                    }
                    else -> Unit
                }
            }
        }
    }

    @Suppress("LongLine")
    private fun getPaymentMethods() {
        viewModelScope.launch(coApiDispatcher) {
            // When the Google Pay check runs, it gets the same paymentTypes list that
            // PaymentDetailsUpdate receives below.
            val canGpayCart = storeApi.canGpayCartAppCompat(false)
            val paymentTypes = arrayListOf<PaymentMethod>()
            if (canGpayCart) {
                viewModelScope.launch {
                    GooglePayAvailabilityCheck(this@StoreViewModel, paymentTypes).checkAvailability()
                }
            }

            // Stored payments prefill the email when the server has one, and all stored methods
            // are appended to store2PaymentMethods.
            storeApi.storedPayments().toData()?.let { si ->
                si.emailAddress?.let { email ->
                    storeEvents.email.value = TextFieldValue(email)
                }

                store2PaymentMethods.addAll(si.paymentMethods)

                // When a stored method is marked primary, no stored method is added to
                // paymentTypes here.
                store2PaymentMethods.firstOrNull { pm -> pm.isPrimary }?.let {
                    // already have a selection
                } ?: run {
                    // no primary: use the first stored method that is not Google Pay
                    store2PaymentMethods.firstOrNull {
                        it.id != StoreApi.googlePayPaymentMethod.id
                    }?.let {
                        paymentTypes.add(it)
                    }
                }
            }

            // Runs after the stored-payment handling above, on the main dispatcher.
            viewModelScope.launch {
                PaymentDetailsUpdate(this@StoreViewModel, paymentTypes).update()
            }
        }
    }

    /**
     * Writes the card's details into the shared StoreApi.newCCPaymentMethod object itself, then
     * puts that object in the given list. Nothing happens while ccAdded is null.
     */
    private fun addNewPaymentIfAvail(paymentDetail: ArrayList<PaymentMethod>) {
        ccAdded?.let { cc ->
            StoreApi.newCCPaymentMethod.let { pm ->
                pm.last4 = cc.number.substring(cc.number.length - 4)
                pm.nickname = cc.cardNickName
                pm.type = cc.type

                // If the list has no new-card entry yet, it is inserted at index 0; an existing
                // entry is replaced where it stands, so the list never holds two.
                paymentDetail.indexOfFirst {
                    it.id == StoreApi.newCCPaymentMethod.id
                }.let {
                    if (it == -1) {
                        paymentDetail.add(0, pm)
                    } else {
                        paymentDetail[it] = pm
                    }
                }

                // Selects the new card whenever one is added.
                storeEvents.paymentIDSelected.value = StoreApi.newCCPaymentMethod.id
            }
        }
    }

    /**
     * Returns a reformatted copy of the field status. Text is first cut to the field's maximum
     * length, then shaped by field type: expiry month and slash, card-number spacing and type
     * badge, and digits only in the zip code.
     */
    private fun formatAddPaymentField(addPaymentTextFieldValue: AddPaymentFieldStatus): AddPaymentFieldStatus {
        var currentAddPaymentTextFieldValue = trimToMaxLength(addPaymentTextFieldValue)

        when (currentAddPaymentTextFieldValue.fieldType) {
            AddPaymentFieldType.CCExpiry -> {
                val text = currentAddPaymentTextFieldValue.fieldValue.text.trim()
                // Single character: a digit above 1 cannot start a month, and a non-digit throws
                // in toInt; both clear the field. "3" becomes "".
                if (text.length == 1) {
                    try {
                        val asInt = text.toInt()
                        if (asInt > 1) {
                            // a month can't start with a digit above 1
                            return currentAddPaymentTextFieldValue.copy(
                                fieldValue = TextFieldValue("")
                            )
                        }
                    } catch (e: Exception) {
                        return currentAddPaymentTextFieldValue.copy(
                            fieldValue = TextFieldValue("")
                        )
                    }
                } else if (text.length == 2) {
                    try {
                        // A longer previous text means the user is deleting. Going from "12/" to
                        // "12" returns "1", so removing the slash also removes the second month
                        // digit.
                        if (ccExpiryLastText.length > text.length) {
                            return currentAddPaymentTextFieldValue.copy(
                                fieldValue = TextFieldValue(
                                    text = ccExpiryLastText.substring(0, 1),
                                    selection = TextRange(1)
                                )
                            )
                        }

                        // handle first 2 digits
                        val asIntDigs = text.toInt()
                        // "01" to "12" get a slash and the cursor at the end, so "07" becomes
                        // "07/". "00" and values above 12 revert to the first character of the
                        // previous text; "13" after "1" becomes "1".
                        if (asIntDigs <= 12 && !(text.substring(0, 1).toInt() == 0 && text.substring(1, 2).toInt() == 0)) {
                            val newText = "$text/"
                            return currentAddPaymentTextFieldValue.copy(
                                fieldValue = TextFieldValue(newText, TextRange(newText.length))
                            )
                        } else {
                            return currentAddPaymentTextFieldValue.copy(
                                fieldValue = TextFieldValue(ccExpiryLastText.substring(0, 1), TextRange(1))
                            )
                        }
                    } catch (e: Exception) {
                        // Non-digits, or an empty previous text when two characters arrive at
                        // once, throw here and clear the field.
                        return currentAddPaymentTextFieldValue.copy(
                            fieldValue = TextFieldValue("")
                        )
                    }
                }
            }
            AddPaymentFieldType.CCNumber -> {
                if (currentAddPaymentTextFieldValue.fieldValue.text.isNotEmpty()) {
                    val sub = currentAddPaymentTextFieldValue.fieldValue.text.substring(
                        currentAddPaymentTextFieldValue.fieldValue.text.length - 1,
                        currentAddPaymentTextFieldValue.fieldValue.text.length
                    )

                    // Only the last character is checked: a non-digit other than a space is
                    // dropped and leading whitespace is trimmed, so "4111a" becomes "4111".
                    if (sub != " " && !TextUtils.isDigitsOnly(sub)) {
                        val cleanNewText = currentAddPaymentTextFieldValue.fieldValue.text.trimStart().dropLast(1)

                        return currentAddPaymentTextFieldValue.copy(
                            fieldValue = TextFieldValue(cleanNewText, TextRange(cleanNewText.length))
                        )
                    }

                    ccMinMax?.let { minMax ->
                        val digitsOnly = currentAddPaymentTextFieldValue.fieldValue.text.filterNot { it.isWhitespace() }
                        // Type detection runs only when the whitespace-free digit count is between
                        // the minimum required length and the maximum account length. A match sets
                        // the type name and its badge image.
                        if (digitsOnly.length >= minMax.minRequiredLength && digitsOnly.length <= minMax.maxAccountNumLength) {
                            ccTypeLast = getPaymentType(digitsOnly)
                            ccTypeLast?.let {
                                currentAddPaymentTextFieldValue = currentAddPaymentTextFieldValue.copy(
                                    fieldValue = TextFieldValue(
                                        currentAddPaymentTextFieldValue.fieldValue.text,
                                        TextRange(currentAddPaymentTextFieldValue.fieldValue.text.length)
                                    ),
                                    ccType = it.cardType,
                                    ccTypeImageResource = PaymentMethodImageResource.valueOfKnownAs(it.cardType).resourceID
                                )
                            }
                        }
                    }

                    // With no type known, the badge is cleared. With a type known and the text
                    // longer than before, digit-group spacing is applied; when deleting, the text
                    // is left as it is.
                    if (ccTypeLast == null) {
                        currentAddPaymentTextFieldValue.ccType = null
                        currentAddPaymentTextFieldValue.ccTypeImageResource = null
                    } else if (ccNumLastText.length < currentAddPaymentTextFieldValue.fieldValue.text.length) {
                        return formatCCNum(ccTypeLast!!, currentAddPaymentTextFieldValue)
                    }
                } else {
                    currentAddPaymentTextFieldValue.ccType = null
                    currentAddPaymentTextFieldValue.ccTypeImageResource = null
                }
            }
            AddPaymentFieldType.CCZipAddress -> {
                val newText = currentAddPaymentTextFieldValue.fieldValue.text
                // Any non-digit in the zip code drops the last character, so "7510a" becomes
                // "7510".
                if (!TextUtils.isDigitsOnly(newText)) {
                    val cleanNewText = newText.trim().substring(0, newText.length - 1)
                    return currentAddPaymentTextFieldValue.copy(
                        fieldValue = TextFieldValue(cleanNewText, TextRange(cleanNewText.length))
                    )
                }
            }
            else -> Unit
        }

        return currentAddPaymentTextFieldValue
    }

    /**
     * Adds one trailing space when the digit count reaches the end of a digit group that is not
     * the last group. Group sizes come from the card type's format string, for example "4 6 5",
     * which gives group ends at 4, 10 and 15.
     */
    private fun formatCCNum(
        ccType: CreditCard,
        currentAddPaymentTextFieldValue: AddPaymentFieldStatus
    ): AddPaymentFieldStatus {
        try {
            // filter whitespaces
            val currentText = currentAddPaymentTextFieldValue.fieldValue.text
            var text = currentAddPaymentTextFieldValue.fieldValue.text
            text = text.filterNot { it.isWhitespace() }

            val splits = ccType.cardNumber.formatString.split(" ")

            var grouping = 0
            // With "4 6 5", typing "3782" reaches 4 and becomes "3782 ". Typing "3782 822463"
            // reaches 10 and, with no space at or after index 10, becomes "3782 822463 ". No space
            // is added after the last group.
            for ((idx, item) in splits.withIndex()) {
                grouping += item.toInt()
                if (text.length == grouping && idx != splits.lastIndex) {
                    if (currentText.indexOf(" ", grouping) == -1) {
                        var newCCNumber = currentAddPaymentTextFieldValue
                        val formattedOutput = "$currentText "
                        newCCNumber = newCCNumber.copy(
                            fieldValue = TextFieldValue(
                                formattedOutput,
                                TextRange(formattedOutput.length)
                            )
                        )
                        return newCCNumber
                    }
                }
            }
        } catch (e: Exception) {
            DebugLog.e(TAG, "Error trying to format CC numgber", e)
        }

        return currentAddPaymentTextFieldValue
    }

    /**
     * Checks the loaded types in list order and returns the first one that has enough digits for
     * its typeDigitsRequired and whose typeRegex matches somewhere in the digits; a full match is
     * not required. It returns null before the types load.
     */
    private fun getPaymentType(digits: String): CreditCard? {
        try {
            validPaymentTypes?.forEach {
                if (digits.length >= it.cardNumber.typeDigitsRequired.toInt() && Regex(it.cardNumber.typeRegex).containsMatchIn(digits)) {
                    DebugLog.d(TAG, "Matches valid payment types -> $it")
                    return it
                }
            }
        } catch (e: Exception) {
            // bad type data counts as no match
        }

        return null
    }

    /**
     * Luhn checksum: walking from the rightmost digit, every second digit is doubled, and a
     * doubled value above 9 is reduced to its digit sum (7 doubled is 14, which gives 5). The
     * number passes when the total is divisible by 10, so "79927398713" sums to 70 and passes.
     */
    private fun isLuhnValid(cardNumber: String): Boolean {
        var sum = 0
        var alternate = false
        val cleanNumber = cardNumber.filterNot { it.isWhitespace() }

        // Any non-digit left after removing whitespace fails the check straight away.
        if (!TextUtils.isDigitsOnly(cleanNumber)) {
            return false
        }

        try {
            for (i in cleanNumber.length - 1 downTo 0) {
                var n = cleanNumber.substring(i, i + 1).toInt()
                if (alternate) {
                    n *= 2
                    if (n > 9) {
                        n = n % 10 + 1
                    }
                }

                sum += n
                alternate = !alternate
            }

            return sum % 10 == 0
        } catch (e: Exception) {
            DebugLog.e(TAG, "isLuhnValid() -> Luhn check failed.")
        }

        // if the check can't run, the number is treated as valid
        return true
    }

    /**
     * The checks depend on mode. Mode 1 needs a selected method and, unless Google Pay is
     * selected, a valid email. Mode 2 needs a method only for a positive total, and checks the
     * email only while the email field is shown. Each failure also publishes an error dialog.
     */
    private fun isValidBeforePurchase(): Boolean {
        when (storeVersion) {
            1 -> {
                if (currentPaymentSelected == null) {
                    storeEvents.dialogRequest.value = StoreUIEvents.OnError(Pair(null, R.string.store_no_payment_method))
                    return false
                }

                if (storeEvents.paymentIDSelectedIsGpay.value != true) {
                    // A minimum of 0 means the email is always checked here, however short it is.
                    val validEmail = validateEmail(storeEvents.email.value.text, 0)
                    if (!validEmail) {
                        storeEvents.dialogRequest.value = StoreUIEvents.OnError(Pair(null, R.string.store_email_invalid))
                    }
                    return validEmail
                }
            }
            2 -> {
                // A missing total, or a total of zero or less, does not require a payment method,
                // so a free cart can be bought with no card.
                if (store2CartTotal?.let { BigDecimal(it).compareTo(BigDecimal.ZERO) > 0 } == true &&
                    currentPaymentSelected == null
                ) {
                    storeEvents.dialogRequest.value = StoreUIEvents.OnError(Pair(null, R.string.store_no_payment_method))
                    return false
                }

                when (storeEvents.emailShow.value) {
                    true -> {
                        if (storeEvents.paymentIDSelectedIsGpay.value != true) {
                            val validEmail = validateEmail(storeEvents.email.value.text, 0)
                            if (!validEmail) {
                                storeEvents.dialogRequest.value = StoreUIEvents.OnError(Pair(null, R.string.store_email_invalid))
                            }
                            return validEmail
                        }
                    }
                    else -> {}
                }
            }
            else -> {
                return false
            }
        }

        return true
    }

    /**
     * Keeps the primary model as the card labels. Google Pay is offered only if StoreApi allows it
     * for this flow and the wallet check then completes with true; in every other case the lists
     * are built without it.
     */
    internal fun processSetPayments(purchaseFlow: PurchaseFlow, payModel: PaymentModel, payModelSecondary: PaymentModel?) {
        store2PaymentCardLabels = payModel
        if (storeApi.canGpay(purchaseFlow, payModel, payModelSecondary)) {
            viewModelScope.launch {
                // The lists are built inside the wallet task's completion callback, so they appear
                // only after that asynchronous check finishes.
                googlePayApi.canPayWithWallet().addOnCompleteListener { gpayResult ->
                    setPrimarySecondaryPaymentsInit(gpayResult.result as Boolean, payModel, payModelSecondary)
                }
            }
        } else {
            setPrimarySecondaryPaymentsInit(false, payModel, payModelSecondary)
        }
    }

    // Cost Summary
    internal fun setCostSummaryUi(context: ProductsWithContext) {
        // Builds mode 1's cost summary from the cart. All bags are merged into a single line, each
        // trip upgrade gets its own line, and the other product types add nothing.
        var bagCost = 0.toBigDecimal()
        val costDetails = mutableListOf<CostSummaryUi.CostDetail>()

        for (product in context.products) {
            val productDetails = product.product

            when (productDetails) {
                is BagProduct -> bagCost = bagCost.add(product.subTotal)
                is InstantUpsellProduct -> {
                    costDetails.add(
                        CostSummaryUi.CostDetail(
                            title = AALibUtils.get().getString(R.string.store_trip_upgrade),
                            value = '$' + product.subTotal.toCurrency()
                        )
                    )
                }
                is FiveHundredMileProduct,
                is LFBUProduct,
                is SDFCProduct -> Unit
                is SeatProduct -> Unit
            }
        }

        // The bags line appears only when the summed bag cost is positive. Amounts always carry a
        // '$' prefix, whatever the currency.
        if (bagCost > BigDecimal.ZERO) {
            costDetails.add(
                CostSummaryUi.CostDetail(
                    title = AALibUtils.get().getString(R.string.store_bags),
                    value = '$' + bagCost.toCurrency()
                )
            )
        }

        // Taxes and fees are the second value of calcTotals plus the first positive segment tax.
        // With 8.40 and 5.60 this gives 14.00.
        val taxAndFees = (
            BigDecimal(0) + context.calcTotals().second + (
                context.products.firstOrNull {
                    it.segmentTax.compareTo(BigDecimal.ZERO) > 0
                }?.segmentTax ?: BigDecimal.ZERO
                )
            )

        costDetails.add(
            CostSummaryUi.CostDetail(
                title = AALibUtils.get().getString(R.string.store_taxes_and_fees),
                value = '$' + taxAndFees.toCurrency(),
                icon = CostSummaryUi.CostDetail.Icon(
                    type = AileronColorType.INFORMATION,
                    destination = "taxesAndFees"
                )
            )
        )

        // The total adds the first value of calcTotals to the taxes: 100.00 plus 14.00 gives
        // 114.00.
        val totalPrice = taxAndFees + context.calcTotals().first

        storeEvents.costSummaryUi.value = CostSummaryUi(
            totalPrice = '$' + totalPrice.toCurrency(),
            costDetails = costDetails
        )
    }

    /**
     * Replaces the trip summary and payment details with NOT_FOUND errors and asks for the general
     * error dialog.
     */
    internal fun setGeneralErrorState() {
        storeEvents.dialogRequest.value = StoreUIEvents.OnError(null, true)
        store2Events.tripSummary.value = DataResponse.Error(DataError.NOT_FOUND(), Throwable(), "")
        storeEvents.paymentDetails.value = DataResponse.Error(DataError.NOT_FOUND(), Throwable(), "")
    }

    /**
     * Sends false when at least one real stored card exists, meaning any method other than the
     * Google Pay and new-card pseudo ids, and true otherwise.
     */
    internal fun setPaymentMethodsAction() {
        store2PaymentMethods.firstOrNull {
            it.id != StoreApi.googlePayPaymentMethod.id && it.id != StoreApi.newCCPaymentMethod.id
        }?.let {
            storeEvents.paymentMethodsAction.value = StoreUIEvents.OnPaymentMethodsAction(false)
        } ?: run {
            storeEvents.paymentMethodsAction.value = StoreUIEvents.OnPaymentMethodsAction(true)
        }
    }

    /**
     * The loop does not stop early, so if several methods are marked primary, the last one wins.
     */
    internal fun setPrimaryPaymentSelection(paymentTypes: List<PaymentMethod>) {
        paymentTypes.forEach {
            if (it.isPrimary) {
                storeEvents.paymentIDSelected.value = it.id
            }
        }

        // Falls back to the first method only when nothing is selected yet; an earlier selection
        // is kept.
        if (storeEvents.paymentIDSelected.value.isNullOrEmpty() &&
            paymentTypes.isNotEmpty()
        ) {
            storeEvents.paymentIDSelected.value = paymentTypes.first().id
        }
    }

    /**
     * The condition is false only for the Google Pay id. In that case both lists are left as they
     * are, because Google Pay is always kept in the primary list anyway.
     */
    private fun setPrimarySecondaryPayments(paymentId: String) {
        if (paymentId != StoreApi.googlePayPaymentMethod.id ||
            paymentId == StoreApi.newCCPaymentMethod.id
        ) {
            // set primary
            storeEvents.paymentDetails.value?.toData()?.let {
                storeEvents.paymentDetails.value = DataResponse.Success(
                    value = Pair(
                        it.first,
                        store2PaymentMethods.filter { pm ->
                            pm.id == StoreApi.googlePayPaymentMethod.id ||
                                pm.id == StoreApi.newCCPaymentMethod.id ||
                                pm.id == paymentId
                        }
                    )
                )
            }

            // set secondary
            storeEvents.paymentDetailsSecondary.value?.toData()?.let {
                storeEvents.paymentDetailsSecondary.value = DataResponse.Success(
                    value = Pair(
                        it.first,
                        store2PaymentMethods.filter { pm ->
                            pm.id != StoreApi.googlePayPaymentMethod.id
                        }
                    )
                )
            }

            setPaymentMethodsAction()
        }
    }

    /**
     * Publishes the primary details, appends them to store2PaymentMethods and picks the selection.
     * The secondary model is converted without Google Pay, and its list is filtered from
     * everything collected so far.
     */
    private fun setPrimarySecondaryPaymentsInit(isGpayAvailable: Boolean, payModel: PaymentModel, payModelSecondary: PaymentModel?) {
        payModel.toPaymentDetails(isGpayAvailable).let { data ->
            storeEvents.paymentDetails.value = DataResponse.Success(data)
            store2PaymentMethods.addAll(data.second)
            setPrimaryPaymentSelection(data.second)

            payModelSecondary?.let {
                it.toPaymentDetails(false).let { secondPMs ->
                    store2PaymentMethods.addAll(secondPMs.second)
                    storeEvents.paymentDetailsSecondary.value = DataResponse.Success(
                        Pair(
                            secondPMs.first,
                            store2PaymentMethods.filter { addPm -> addPm.id != StoreApi.googlePayPaymentMethod.id }
                        )
                    )
                }
            }

            // display or not
            setPaymentMethodsAction()
        }
    }

    /**
     * Returns null when there is no total header. Each line item keeps the server's title, text
     * and divider flag.
     */
    internal fun toCostSummaryUi(info: PricingInfo): CostSummaryUi? {
        val header = info.totalHeaderInfo ?: return null

        return CostSummaryUi(
            totalPrice = header.netPrice.currencyText,
            subtitle = header.subtitle,
            costDetails = info.lineItems.map { line ->
                CostSummaryUi.CostDetail(
                    title = line.title,
                    value = line.netPrice?.currencyText?.let {
                        "${if (line.netPrice?.credit == true) "-" else ""} $it"
                    },
                    icon = line.iconName?.let {
                        // An icon is added whenever iconName is present, but only its presence
                        // matters: the type is always INFORMATION and the target is the line's
                        // destination.
                        CostSummaryUi.CostDetail.Icon(
                            type = AileronColorType.INFORMATION,
                            destination = line.destination
                        )
                    },
                    style = CostSummaryUi.CostDetail.Style(
                        fontWeight = if (line.fontWeight == "bold") FontWeight.Bold else FontWeight.Normal,
                        color = if (line.netPrice?.credit == true) AileronColorType.SUCCESS else null
                    ),
                    canShowDivider = line.useDivider
                )
            },
            remainingTripCredit =
            info.creditHeaderInfo?.let {
                // The remaining trip credit row is present only when the pricing includes credit
                // header information.
                CostSummaryUi.CostDetail(
                    title = it.title,
                    value = it.netPrice.currencyText
                )
            }
        )
    }

    /**
     * Google Pay options take the fixed Google Pay id when the wallet is available and are dropped
     * otherwise; other options keep their own ids. The model itself is returned as the labels.
     */
    private fun PaymentModel.toPaymentDetails(isGpayAvailable: Boolean): Pair<PaymentCardLabels?, List<PaymentMethod>> {
        val pms = arrayListOf<PaymentMethod>()
        this.paymentOptions.forEach {
            val id = when (PaymentMethodImageResource.valueOfKnownAs(it.type)) {
                PaymentMethodImageResource.GooglePay -> if (isGpayAvailable) StoreApi.googlePayPaymentMethod.id else null
                else -> it.id
            }
            id?.let { pmId -> pms.add(PaymentOptionMethod(pmId, it)) }
        }
        return this to pms
    }

    /*region Validators*/
    private fun trimToMaxLength(addPaymentTextFieldValue: AddPaymentFieldStatus): AddPaymentFieldStatus =
        addPaymentTextFieldValue.let {
            // Fields with a maximum length are cut to it and the cursor moves to the end, so with
            // a limit of 5, "123456" becomes "12345". Fields with no limit pass unchanged.
            val maxLength = it.fieldType.maxLength
            if (maxLength != null &&
                it.fieldValue.text.length > maxLength
            ) {
                val newField = it.fieldValue.text.substring(0, maxLength)
                it.copy(fieldValue = TextFieldValue(newField, TextRange(newField.length)))
            } else it
        }

    /**
     * Returns a copy with an error message id and a validity flag for the field type. Fields with
     * no rule come back unchanged.
     */
    @Suppress("LongMethod")
    private fun validateAddPaymentField(status: AddPaymentFieldStatus): AddPaymentFieldStatus {
        var error: Int? = null
        when (status.fieldType) {
            AddPaymentFieldType.CCExpiry -> {
                val expiry = status.fieldValue.text

                if (expiry.isEmpty()) {
                    error = R.string.store_add_field_required_error_msg
                } else {
                    val isExpired = AADateTimeUtils.isDateInPast(status.fieldValue.text)
                    val isGoodFormat = expiry.matches(Regex(RegexDefault.DATE_MM_YY.defaultRegularExpression))

                    // The format error takes priority over the expired error, so malformed text
                    // never shows as expired.
                    when {
                        !isGoodFormat -> error = R.string.store_add_cc_expiry_format
                        isExpired -> error = R.string.store_add_cc_expired_error_msg
                    }
                }

                return status.copy(errorMessage = error, isFieldValid = error == null)
            }
            AddPaymentFieldType.CCNumber -> {
                if (status.fieldValue.text.isEmpty()) {
                    return status.copy(errorMessage = R.string.store_add_field_required_error_msg, isFieldValid = false)
                }

                if (ccTypeLast == null) {
                    return status.copy(errorMessage = null, isFieldValid = false)
                }

                val digitsOnly = status.fieldValue.text.filterNot { char -> char.isWhitespace() }
                // The card type's regex must match the whole number, and the Luhn check runs only
                // when that type asks for it; a missing regex counts as a pass. If the type has no
                // card-number rules, the status is returned without a verdict.
                ccTypeLast?.cardNumber?.let {
                    val passRegex = it.regex?.let { regex -> digitsOnly.matches(Regex(regex)) } ?: true
                    val passLuhn = if (it.luhnValidate) isLuhnValid(digitsOnly) else true
                    val isGood = passRegex && passLuhn

                    if (!isGood) {
                        error = R.string.store_add_cc_number_format
                    }

                    return status.copy(errorMessage = error, isFieldValid = isGood)
                } // unable to validate at this time
            }

            AddPaymentFieldType.CCCityAddress,
            AddPaymentFieldType.CCName,
            AddPaymentFieldType.CCZipAddress,
            AddPaymentFieldType.CCStreetAddress -> {
                DebugLog.v(TAG, "Validating -> $status")
                val newAddress = status.fieldValue.text

                if (newAddress.isEmpty()) {
                    return status.copy(errorMessage = R.string.store_add_field_required_error_msg, isFieldValid = false)
                }

                // Name, city and zip code must fully match their default patterns. A street
                // address only has to be non-empty.
                val regex = when (status.fieldType) {
                    AddPaymentFieldType.CCName -> Regex(RegexDefault.FIRST_NAME.defaultRegularExpression)
                    AddPaymentFieldType.CCCityAddress -> Regex(RegexDefault.CITY.defaultRegularExpression)
                    AddPaymentFieldType.CCZipAddress -> Regex(RegexDefault.ZIPCODE.defaultRegularExpression)
                    else -> null
                }
                val isGood = regex?.let { newAddress.matches(it) } ?: true

                return status.copy(
                    errorMessage = if (!isGood) R.string.store_add_field_invalid_characters_error_msg else null,
                    isFieldValid = isGood
                )
            }

            AddPaymentFieldType.CCStateAddress -> {
                // The text must equal the value of a loaded state, so every entry fails until
                // usStates has loaded.
                if (usStates?.firstOrNull {
                    it.value == status.fieldValue.text
                } == null) {
                    error = R.string.store_add_field_required_error_msg
                }

                return status.copy(errorMessage = error, isFieldValid = error == null)
            }

            else -> {
                // No validation needed. Fall through
            }
        }
        return status
    }

    /**
     * Text shorter than minValue is treated as valid. The result is published on emailIsValid as
     * well as returned.
     */
    private fun validateEmail(email: String, minValue: Int): Boolean {
        when (email.length >= minValue) {
            true -> storeEvents.emailIsValid.value = AATextUtils.isEmailValid(email)
            else -> storeEvents.emailIsValid.value = true
        }

        return storeEvents.emailIsValid.value == true
    }
    /*endregion*/
    /*endregion*/

    internal fun queueAdobeAnalytics(provider: AdobeAnalyticsProvider) {
        // Queueing runs on the IO dispatcher, and the coroutine's own scope is passed to
        // AdobeAnalyticsQueue.
        viewModelScope.launch(coApiDispatcher) {
            AdobeAnalyticsQueue(provider).queue(this)
        }
    }
}
