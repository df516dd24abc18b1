/*
 * Holds the state behind a payment review screen for ancillary purchases such as seats and bags,
 * and for the instant upsell and same day flight change flows. parseExtras reads the launching
 * Bundle, builds the purchasable list through ReviewPayUtils and sets the flow flags, so it must
 * run before totals, titles, links or analytics can reflect the flow. Network lookups for stored
 * payments, repriced coupons, US states and the upsell itinerary store their results in fields
 * here and pass them on to caller listeners. Item removals and purchase outcomes reach the screen
 * through PublishSubjects, and the confirmation dialog model is built from the purchasables and
 * the products that failed.
 */
package com.aa.android.shopping.viewmodel

import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.aa.android.aabase.AALibUtils
import com.aa.android.aabase.util.DebugLog
import com.aa.android.bags.shopping.PurchasableBags
import com.aa.android.instantupsell.api.InstantUpsellService
import com.aa.android.instantupsell.model.InstantUpsellItinerary
import com.aa.android.instantupsell.utils.InstantUpsellAnalyticsHelper
import com.aa.android.model.AAError
import com.aa.android.model.EligibleOffer
import com.aa.android.model.Notification
import com.aa.android.model.ReferenceListItem
import com.aa.android.model.ReferenceListItems
import com.aa.android.model.enums.MobileLink
import com.aa.android.model.messages.AAMessage
import com.aa.android.model.payment.Payment
import com.aa.android.model.payment.PaymentInfo
import com.aa.android.model.payment.PaymentTypeInfoList
import com.aa.android.model.reservation.FlightData
import com.aa.android.model.seats.SeatPurchases
import com.aa.android.network.AASpicyManager
import com.aa.android.network.api.appconfig.USStateCodesApi
import com.aa.android.network.listeners.RxRequestListener
import com.aa.android.reservation.ReservationManager
import com.aa.android.seatcoupons.api.AncillaryMerchandisingDetailsApi
import com.aa.android.seatcoupons.model.AncillaryMerchandisingDetailsRequest
import com.aa.android.seatcoupons.model.AncillaryMerchandisingDetailsResponse
import com.aa.android.seatcoupons.model.RepricedAncillariesResponse
import com.aa.android.shopping.PurchasableItem
import com.aa.android.shopping.PurchaseHelper
import com.aa.android.shopping.PurchaseResult
import com.aa.android.shopping.R
import com.aa.android.shopping.analytics.ProductAnalyticsHandler
import com.aa.android.shopping.analytics.ProductType
import com.aa.android.shopping.analytics.SeatsProductAnalytics
import com.aa.android.shopping.network.StoredFormsOfPaymentApi
import com.aa.android.shopping.util.ReviewPayUtils
import com.aa.android.shopping.view.PaymentDelegate
import com.aa.android.shopping.view.PurchasableSeats
import com.aa.android.util.EventsUtils
import com.aa.android.util.MobileLinksManager
import com.aa.android.view.payment.PaymentData
import com.aa.android.view.payment.PurchaseResultListener
import com.aa.android.widget.multimessage.ProductMessageProvider
import com.aa.android.widget.multimessage.model.MessageStatus
import com.aa.android.widget.multimessage.model.MultiMessageModel
import com.octo.android.robospice.persistence.exception.SpiceException
import com.octo.android.robospice.request.listener.RequestListener
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.NumberFormat
import java.util.ArrayList
import java.util.Currency
import java.util.Locale
import java.util.UUID
import rx.Subscription

/**
 * Screen state lives in plain fields and in three PublishSubjects. Because a PublishSubject does
 * not replay past values, observers only see events that are emitted after they subscribe.
 */
class PaymentReviewViewModel : ViewModel() {

    val currency: Currency by lazy { Currency.getInstance(Locale.US) }
    /**
     * Formats plain numbers with US grouping and the currency's default fraction digits, which is
     * two for USD. For example, 1234.5 becomes "1,234.50". No currency symbol is added because
     * getInstance is used rather than getCurrencyInstance.
     */
    val currencyNumberFormat: NumberFormat by lazy {
        val numberFormat: NumberFormat = NumberFormat.getInstance(Locale.US)
        numberFormat.maximumFractionDigits = currency.defaultFractionDigits
        numberFormat.minimumFractionDigits = currency.defaultFractionDigits
        numberFormat
    }

    var itinerary: InstantUpsellItinerary? = null
    private var itineraryMessages: List<Notification>? = null

    private val mStoredFormsOfPaymentApi: StoredFormsOfPaymentApi by lazy {
        StoredFormsOfPaymentApi()
    }
    private val mRepricedProductDetailsApi: AncillaryMerchandisingDetailsApi by lazy {
        AncillaryMerchandisingDetailsApi()
    }
    private val seatProductResponse = MutableLiveData<AncillaryMerchandisingDetailsResponse>()
    private var noMoreProducts = PublishSubject.create<Boolean>()
    private var refreshView = PublishSubject.create<Boolean>()
    private var purchaseResult = PublishSubject.create<PurchaseResult>()
    var paymentTypeInfoList: PaymentTypeInfoList? = null

    private var mFlightData: FlightData? = null

    var travelerId: String? = null
    var isSameDayFlightChangeSeatsFlow: Boolean = false
    val purchasables = mutableListOf<PurchasableItem<*>>()
    var seats: SeatPurchases? = null
    var seatPurchases: SeatPurchases? = null
    val purchaseSessionId by lazy { UUID.randomUUID().toString() }
    var freeBagsPurchased: Boolean = false
    var freeSeatsPurchased: Boolean = false
    var isCheckinFlow: Boolean = false
    val paymentData by lazy { PaymentData() }
    @JvmField
    var fareRulesVisibility = MutableLiveData<Boolean>()
    /**
     * The lazy delegate evaluates this once, on first read, from whichever of the two flags is set
     * at that moment. It keeps that value even if either flag changes later.
     */
    val isReservationFlow: Boolean by lazy { isInstantUpsellFlow || isSameDayFlightChangeSeatsFlow }
    var isInstantUpsellFlow: Boolean = false
    var productType: EligibleOffer.OfferProductType = EligibleOffer.OfferProductType.NONE
    /**
     * This is filled only when parseExtras sees the instant upsell flag. Otherwise it stays empty,
     * and that empty value is what getTotalCharges returns.
     */
    private var iuTotalCharges: String = ""
    var usStatesList: ArrayList<ReferenceListItem>? = null
    private val instantUpsellService: InstantUpsellService by lazy { InstantUpsellService() }
    /**
     * The setter is private, so this is written only by parseExtras during the instant upsell
     * flow. retrieveItinerary sends it to the service, and getDetailedFareRulesLink appends it to
     * the fare rules link.
     */
    var correlationId: String = ""
        private set
    val productAnalytics = ProductAnalyticsHandler()
    /**
     * This guard makes sendProductAnalytics report only once for the lifetime of this ViewModel
     * instance.
     */
    private var analyticsSent = false
    var instantUpsellAnalyticsFlag = false
    var currentPnrId: String = ""
    var hasReceivedStoredPaymentInfo = false
    private var _totalSeatPriceApplied: BigDecimal = BigDecimal.ZERO
    /**
     * The getter rounds the stored value up to two decimals. For example, 12.341 is read as 12.35,
     * and 12.35 stays unchanged.
     */
    var totalSeatPriceApplied: BigDecimal
        get() = _totalSeatPriceApplied.setScale(2, RoundingMode.CEILING)
        set(value) {
            _totalSeatPriceApplied = value
        }

    private var _totalCostOfProducts = 0f
    private var _totalRefundAmount = 0f
    private var retrievingStoredFormsOfPayment: Boolean = false
    private var showProgress: Boolean = false

    init {
        productAnalytics.registerProvider(ProductType.SEAT, SeatsProductAnalytics())
        // isInstantUpsellFlow is still false when this initializer runs, so visibility always
        // starts false. updateFareRulesVisibility publishes the real value once parseExtras has
        // set the flag.
        fareRulesVisibility.value = isInstantUpsellFlow
    }

    /**
     * Loads the flight data lazily from the reservation cache. This happens only when nothing is
     * stored yet and a PNR id is set, and it is kept only when exactly one reservation matches.
     * Zero or several matches leave it null, and the lookup runs again on the next call.
     */
    fun getFlightData(): FlightData? {
        if (mFlightData == null && currentPnrId.isNotBlank()) {
            val reservation = ReservationManager.getInstance().getReservation(currentPnrId)
            mFlightData = if (reservation.size == 1) {
                ReservationManager.getInstance().getFlightDataFromCache(reservation[0])
            } else {
                null
            }
        }
        return mFlightData
    }

    fun setFlightData(value: FlightData?) {
        mFlightData = value
    }

    fun getTotalCostOfProducts(): Float {
        return _totalCostOfProducts
    }

    fun setTotalCostOfProducts(value: Float) {
        _totalCostOfProducts = value
    }

    fun getTotalRefundAmount(): Float {
        return _totalRefundAmount
    }

    fun setTotalRefundAmount(value: Float) {
        _totalRefundAmount = value
    }

    /**
     * Converts the Float total to a Double before formatting. A Float can carry binary noise, for
     * example 19.99f reads as 19.9899997..., but the two-digit rounding of currencyNumberFormat
     * hides it.
     */
    fun formattedTotalCostOfProducts() : String = currencyNumberFormat.format(getTotalCostOfProducts().toDouble())

    /**
     * Returns true only if every purchasable is a multi-product item. An empty list also returns
     * true.
     */
    fun isPurchasableMultiProduct(): Boolean {
        purchasables.forEach { purchasable ->
            if (!purchasable.isMultiProductItem) {
                return false
            }
        }
        return true
    }

    /**
     * Returns the message list of the first purchasable that is not a multi-product item and has
     * at least one message. Multi-product items are skipped, and null means nothing qualified.
     */
    fun getMessages(): List<Notification>? {
        purchasables.forEach {  purchasable ->
            if (!purchasable.isMultiProductItem && purchasable.messages != null && purchasable.messages!!.isNotEmpty()) {
                return purchasable.messages
            }
        }
        return null
    }

    /**
     * Adds up the original price of each passenger's repriced product across all coupon segments.
     * Going through the Float's string form keeps the BigDecimal at the printed value, so 10.1f
     * becomes 10.1 instead of 10.1000003814697265625. The result is read back through
     * totalSeatPriceApplied, which rounds it up.
     */
    fun setSeatCouponRepricedAncillariesResponse(repricedSeats: RepricedAncillariesResponse) {
        var seatTotal = 0f
        repricedSeats.repricedCouponSegments.forEach { segment ->
            segment.couponPassengerRepricedProduct.forEach { passengerRepricedProduct ->
                seatTotal += passengerRepricedProduct.repricedProduct.originalPrice.amount.toFloat()
            }
        }
        _totalSeatPriceApplied = BigDecimal(seatTotal.toString())
    }

    /**
     * Recomputes both totals from scratch rather than adjusting them, so it must run after every
     * change to the list. An empty list gives 0 for each.
     */
    private fun updatePurchaseableTotals(purchasables: List<PurchasableItem<*>>) {
        _totalCostOfProducts = purchasables.map { it.total.toFloat() }.sum()
        _totalRefundAmount = purchasables.map { it.refundTotal.toFloat() }.sum()
    }

    /**
     * The returned Subscription is handed back to the caller, which decides when to unsubscribe.
     * Results arrive only through the listener.
     */
    fun getStoredFormsOfPayment(aadvantageNumber: String, listener: RxRequestListener<PaymentInfo>): Subscription {
        return mStoredFormsOfPaymentApi.get(aadvantageNumber, listener)
    }

    /**
     * On success, the response is stored in seatProductResponse only when a caller listener
     * exists. It is stored before that listener is notified. Failures are passed on unchanged, and
     * they are dropped when the listener is null.
     */
    fun requestRepricedCouponsData(cacheId: String, listener: RxRequestListener<AncillaryMerchandisingDetailsResponse>?) {
        mRepricedProductDetailsApi.getAncillaryMerchandisingDetails(
                AncillaryMerchandisingDetailsRequest(cacheId),
                object : RxRequestListener<AncillaryMerchandisingDetailsResponse> {
                    override fun onSuccess(response: AncillaryMerchandisingDetailsResponse) {
                        listener?.let {
                            setRepricedProductDetailsResponse(response)
                            listener.onSuccess(response)
                        }
                    }

                    override fun onAARequestFailure(error: AAError?) {
                        listener?.onAARequestFailure(error)
                    }

                })
    }

    fun isRetrievingStoredFormsOfPayment(): Boolean {
        return retrievingStoredFormsOfPayment
    }

    fun setRetrievingStoredFormsOfPayment(isLoading: Boolean) {
        retrievingStoredFormsOfPayment = isLoading
    }

    fun isShowProgress(): Boolean {
        return showProgress
    }

    fun setShowProgress(value: Boolean) {
        showProgress = value
    }

    fun setRepricedProductDetailsResponse(response: AncillaryMerchandisingDetailsResponse) {
        seatProductResponse.value = response
    }

    /**
     * Posts the clear-coupon-cache event with no payload. The bundle parameter plays no part in
     * it.
     */
    fun removeAllCoupons(bundle: Bundle?) {
        EventsUtils.get().sendAsyncEvent("com.aa.android.event.clear_coupon_cache", null)
    }

    fun sendProductAnalytics(isInCheckIn: Boolean) {
        if (analyticsSent) return
        productAnalytics.sendPaymentReviewAnalytics(isInCheckIn, purchasables)
        analyticsSent = true
    }

    /**
     * Unlike sendProductAnalytics, this has no once-only guard. Each call sends the success
     * analytics for the list it is given.
     */
    fun sendPurchaseCompleteAnalytics(purchasables: List<PurchasableItem<Any>>, isInCheckIn: Boolean) {
        productAnalytics.sendPaymentSuccessAnalytics(isInCheckIn, purchasables)
    }

    /**
     * On success, the reference items replace usStatesList. On failure the list keeps its previous
     * value, which is null if no earlier request succeeded.
     */
    fun initUSStates(manager: AASpicyManager?) {
        USStateCodesApi.getUSStates(AALibUtils.get().context, manager, object : RequestListener<ReferenceListItems> {
            override fun onRequestSuccess(usStates: ReferenceListItems) {
                usStatesList = usStates.referenceListItems
            }

            override fun onRequestFailure(spiceException: SpiceException) {
                DebugLog.d(TAG, "States List")
            }
        })
    }

    /**
     * A null Bundle changes nothing. The product type must be read before ReviewPayUtils builds
     * the purchasables, because it chooses which items are created. data.first replaces the
     * current list, with null treated as empty, and the totals are recomputed straight away.
     */
    fun parseExtras(extras: Bundle?, purchaseHelper: PurchaseHelper, paymentDelegate: PaymentDelegate) {
        extras?.let { bundle ->
            if (bundle.containsKey("com.aa.android.extra.traveler.id")) {
                travelerId = bundle.getString("com.aa.android.extra.traveler.id")
            }
            productType = EligibleOffer.OfferProductType.fromString(bundle.getString(EligibleOffer.OfferProductType.getExtraKey()))
            val data = ReviewPayUtils.getReviewPurchasables(
                productType,
                purchaseHelper,
                paymentDelegate,
                purchaseResultListener,
                bundle
            )
            purchasables.clear()
            purchasables.addAll(data.first ?: mutableListOf())
            updatePurchaseableTotals(purchasables)
            seats = data.second
            freeBagsPurchased = bundle.getBoolean("com.aa.android.extra.free_bags_purchased", false)
            freeSeatsPurchased = bundle.getBoolean("com.aa.android.extra.free_seat_change_made", false)
            isCheckinFlow = bundle.getBoolean("com.aa.android.is_checkin_flow", false)
            isInstantUpsellFlow = bundle.getBoolean("com.aa.android.is_instant_upsell", false)
            if (isInstantUpsellFlow) {
                // In the instant upsell flow the total charges extra is required. The non-null
                // assertion throws if it is missing, while the correlation id falls back to an
                // empty string.
                iuTotalCharges = bundle.getString("com.aa.android.extra.total_charges")!!
                correlationId = bundle.getString("com.aa.android.correlation_id", "")
                itinerary = bundle.getParcelable("com.aa.android.itinerary")
            }
            // The same day flight change seats flag is only read for that product type. For other
            // types it keeps its current value.
            if (productType == EligibleOffer.OfferProductType.SAME_DAY_FLIGHT_CHANGE) {
                isSameDayFlightChangeSeatsFlow = bundle.getBoolean("com.aa.android.is_sdfc_seats", false)
            }
            // Flight data is replaced only when the key is present. Otherwise any value already
            // stored is kept, and getFlightData may later load it from the reservation cache.
            if (bundle.containsKey("com.aa.android.flight_data")) {
                setFlightData(bundle.getParcelable<FlightData>("com.aa.android.flight_data"))
            }
            if (bundle.containsKey("com.aa.android.seat_purchases")) {
                seatPurchases = bundle.getParcelable<SeatPurchases>("com.aa.android.seat_purchases")
            }
        }
    }


    /**
     * Appends the payment, marks that a payment was added, and makes its id the selected payment.
     * Adding the same payment twice leaves two entries.
     */
    fun addPayment(payment: Payment) {
        paymentData.paymentInfo.payments.add(payment)
        paymentData.paymentInfo.hasAddedPayment = true
        paymentData.paymentInfo.paymentUse = payment.paymentId
    }

    /**
     * Finds the existing entry using equals and overwrites it at that index. The payment must
     * already be in the list, because the index from indexOf is used as is.
     */
    fun editPayment(payment: Payment) {
        val index = paymentData.paymentInfo.payments.indexOf(payment)
        paymentData.paymentInfo.payments[index] = payment
        paymentData.paymentInfo.paymentUse = payment.paymentId
    }

    /**
     * Turns each purchase callback into the matching PurchaseResult case and emits it on
     * purchaseResult. parseExtras hands this listener to the purchasables, so the screen sees
     * results through getObservablePurchaseResult.
     */
    var purchaseResultListener: PurchaseResultListener<AAMessage<Parcelable>> = object : PurchaseResultListener<AAMessage<Parcelable>> {
        override fun onPurchaseSuccess(result: AAMessage<Parcelable>?) {
            purchaseResult.onNext(PurchaseResult.Success(result))
        }

        override fun onPurchaseFailure(result: AAMessage<Parcelable>?) {
            purchaseResult.onNext(PurchaseResult.Failed(result))
        }

        override fun onPurchaseCorrectionRequired(result: AAMessage<Parcelable>?) {
            purchaseResult.onNext(PurchaseResult.CorrectionRequired(result))
        }
    }

    fun getTermsText(): String?  {
        return MobileLinksManager.getMobileLinkHolder(MobileLink.SEAT_TERMS_AND_CONDITIONS)?.getStringValue()
    }

    fun getReceiptsRefundText(): String?  {
        return MobileLinksManager.getMobileLinkHolder(MobileLink.RECEIPTS_AND_REFUNDS)?.getStringValue()
    }

    fun getTotalCharges(): String {
        return iuTotalCharges
    }

    /**
     * Only the instant upsell flow returns true here.
     */
    fun editGoesBack(): Boolean {
        return isInstantUpsellFlow
    }

    fun getObservableNoMoreProducts(): Observable<Boolean> {
        return noMoreProducts
    }

    fun getObservableRefreshProjects(): Observable<Boolean> {
        return refreshView
    }

    fun getObservablePurchaseResult(): Observable<PurchaseResult> {
        return purchaseResult
    }

    /**
     * Items are matched by runtime class, not by equality. So removing one seats item removes the
     * first seats item in the list, even if it is a different instance.
     */
    fun removeItem(item: PurchasableItem<*>) {
        var removed = false
        // Only the first purchasable of the same class is removed
        for (purchasable in purchasables) {
            if (purchasable::class.java == item::class.java) {
                purchasables.remove(purchasable)
                removed = true
                // Leaving the loop right after the removal avoids continuing an iteration over a
                // list that has just changed, which would throw ConcurrentModificationException.
                break
            }
        }
        updatePurchaseableTotals(purchasables)
        // If the list is now empty, only noMoreProducts fires and refreshView does not. If an item
        // was removed and others remain, refreshView fires. If no class matched and the list is
        // not empty, nothing is emitted.
        when {
            purchasables.size == 0 -> noMoreProducts.onNext(true)
            removed -> refreshView.onNext(true)
        }
    }

    /**
     * Uses the correlationId set by parseExtras. The fetched itinerary is stored before the caller
     * is notified, so the listener can read it through this ViewModel.
     */
    fun retrieveItinerary(listener: RxRequestListener<InstantUpsellItinerary>?) {
        instantUpsellService.getItinerary(correlationId, object: RxRequestListener<InstantUpsellItinerary> {
            override fun onSuccess(delivery: InstantUpsellItinerary) {
                itinerary = delivery
                listener?.let {
                    listener?.onSuccess(delivery)
                }
            }

            override fun onError(e: Throwable) {
                listener?.let {
                    listener?.onError(e)
                }
            }
        })
    }

    /**
     * Parses the configured value as a Uri and rebuilds it with no changes, so the string comes
     * back in Uri form. getOptionalServiceFeeLink returns the same link's raw string without
     * parsing.
     */
    fun getBagsOptionalServiceLink(): String ? {
        return MobileLinksManager.getMobileLinkHolder(MobileLink.BAG_AND_OPTIONAL_SERVICE_FEES)
            ?.let {
                Uri.parse(it.stringValue)
                    .buildUpon().build().toString()
            }
    }

    fun getReservationFaqLink(): String ? {
        return MobileLinksManager.getMobileLinkHolder(MobileLink.RESERVATION_AND_TICKETS_FAQS)
            ?.let {
                Uri.parse(it.stringValue)
                    .buildUpon().build().toString()
            }
    }

    fun getRefundPolicyLink(): String?  {
        return MobileLinksManager.getMobileLinkHolder(MobileLink.REFUND_POLICY)?.getStringValue()
    }

    /**
     * The correlation id is appended directly, with no separator. A base value "X" and an id "abc"
     * give "Xabc". An empty id returns the base value as is.
     */
    fun getDetailedFareRulesLink(): String?  {
        val detailedLink = MobileLinksManager.getMobileLinkHolder(MobileLink.DETAILED_FARE_RULES)
        if (correlationId.isNotEmpty()) {
            return detailedLink?.getStringValue()?.plus(correlationId)
        }
        return detailedLink?.getStringValue()
    }

    fun getConditionOfCarriageLink(): String?  {
        return MobileLinksManager.getMobileLinkHolder(MobileLink.CONDITIONS_OF_CARRIAGE)?.getStringValue()
    }

    fun getOptionalServiceFeeLink(): String?  {
        return MobileLinksManager.getMobileLinkHolder(MobileLink.BAG_AND_OPTIONAL_SERVICE_FEES)?.getStringValue()
    }

    fun isMixedFare(): Boolean  {
        return itinerary?.mixedFareItinerary ?: false
    }

    fun setItineraryMessages(messages: List<Notification>?) {
        this.itineraryMessages = messages
    }

    fun getItineraryMessages(): List<Notification>? {
        // Messages set through setItineraryMessages take precedence. The itinerary's own messages
        // are used only when none were set.
        return itineraryMessages ?: itinerary?.messages
    }

    fun updateFareRulesVisibility() {
        fareRulesVisibility.value = isInstantUpsellFlow
    }

    /**
     * A success model is built in check-in or when nothing failed. In check-in, failed items still
     * appear, with an error status. Otherwise any failure produces a single error model instead of
     * a per-item list.
     */
    fun getPurchaseConfirmationDialogModel(failedProducts: List<PurchasableItem<*>>): MultiMessageModel {
        return if (isCheckinFlow || failedProducts.isEmpty()) {
            val productItems = mutableListOf<ProductMessageProvider>()
            var totalCostOfProduct = 0.0
            purchasables.forEach { purchasable ->
                val status = if (failedProducts.contains(purchasable)) {
                    MessageStatus.ErrorMessage()
                } else {
                    MessageStatus.SuccessMessage()
                }

                val multiplier: Int = purchasable.multiplier
                val purchaseLabel = purchasable.purchaseLabel
                val message = if (status is MessageStatus.SuccessMessage) {
                    purchasable.multiProductSuccessMessage
                } else {
                    purchasable.multiProductPurchaseFailedMessage
                } ?: AALibUtils.get().getString(R.string.error_server)
                productItems.add(ProductMessageProvider(purchaseLabel, message, status, multiplier))
                // Only successful items count toward the total, and seats use their with-coupon
                // total. For example, bags at 35 that succeed and seats at 20 that fail give 35.
                if (status is MessageStatus.SuccessMessage) {
                    totalCostOfProduct += if (purchasable is PurchasableSeats) {
                        (purchasable as PurchasableSeats).getwithCouponTotal().toDouble()
                    } else {
                        purchasable.total.toDouble()
                    }
                }
            }

            val flightData = getFlightData()
            val isShowingOnCheckInScreen = flightData?.shouldAttemptToShowSeatsBeforeCheckin() ?: false
            // In check-in, the "checked in" title is used unless the flight data says seats should
            // be shown before check-in. A missing flight data counts as not showing. All other
            // cases get the standalone title.
            val title = if (isCheckinFlow && !isShowingOnCheckInScreen) {
                AALibUtils.get().getString(R.string.you_re_checked_in)
            } else {
                AALibUtils.get().getString(com.aa.android.R.string.youre_all_set)
            }

            MultiMessageModel.createSuccessMessageModel(title, null, totalCostOfProduct, productItems)
        } else {
            // The summary depends only on the type of the first purchasable, even if other types
            // are in the list or did not fail. An empty list gets the generic message.
            val summary = if (purchasables.isNotEmpty()) {
                when {
                    purchasables[0] is PurchasableBags -> AALibUtils.get().getString(R.string.bags_failed_message)
                    purchasables[0] is PurchasableSeats -> AALibUtils.get().getString(R.string.seats_failed_message)
                    else -> AALibUtils.get().getString(R.string.msg_858_text)
                }
            } else {
                AALibUtils.get().getString(R.string.msg_858_text)
            }
            val title = AALibUtils.get().getString(R.string.msg_858_title)
            MultiMessageModel.createErrorMessageModel(title, summary)
        }
    }

    /**
     * The first slice is always reported, even when the itinerary is missing, and the passenger
     * count falls back to 0.
     */
    fun getInstantUpsellAnalyticsProducts(): String {
        var products = InstantUpsellAnalyticsHelper.getAnalyticsProducts(
            PRODUCT_EVENT_KEY,
            "event107",
            itinerary?.slices?.get(0),
            itinerary?.passengers?.size ?: 0
        )
        // The second slice is only reported when it was upgraded
        if ((itinerary?.slices?.size ?: 0) > 1 && (itinerary?.slices?.get(1)?.upgraded == true)) {
            // A comma is added only when the first slice produced text, so an empty first result
            // does not leave a leading comma.
            if (!products.isNullOrEmpty()) {
                products += ","
            }
            products += InstantUpsellAnalyticsHelper.getAnalyticsProducts(
                PRODUCT_EVENT_KEY,
                "event107",
                itinerary?.slices?.get(1),
                itinerary?.passengers?.size ?: 0
            )
        }
        return products
    }

    companion object {
        private val TAG = PaymentReviewViewModel::class.java.simpleName
        private const val PRODUCT_EVENT_KEY = "event69"
        const val TOTAL_SEAT_PRICE_APPLIED = "totalSeatPriceApplied"
        @JvmStatic
        var seatCouponResponse: AncillaryMerchandisingDetailsResponse? = null
        /**
         * These resource ids are exposed as static fields so Java callers can read them. They are
         * the same ids used for the summaries and titles in getPurchaseConfirmationDialogModel.
         */
        @JvmField
        val bagsErrorMessageId = R.string.bags_failed_message
        @JvmField
        val seatsErrorMessageId = R.string.seats_failed_message
        @JvmField
        val standaloneTitleId = com.aa.android.R.string.youre_all_set
        @JvmField
        val checkInTitleId = R.string.you_re_checked_in
    }
}
