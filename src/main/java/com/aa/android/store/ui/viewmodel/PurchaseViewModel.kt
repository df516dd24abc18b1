/*
 * Drives a checkout screen for the products that PaymentManager already holds. It keeps running
 * totals, loads the user's stored payment methods into a single PaymentInfo, turns the selected
 * method into a Payment request, and hands purchases and retries to PaymentManager. parseExtras
 * reads the launching Bundle and sets the flow flags and the record locator. Those values then
 * decide Google Pay eligibility, the confirmation dialog title, and the flight-data lookup used
 * for seat coupons. Most payment methods dereference currentPaymentInfo with !!, so getPaymentInfo
 * must finish first. Rx subscriptions collect in disposables, which onCleared disposes.
 */
package com.aa.android.store.ui.viewmodel

import android.app.ProgressDialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.aa.android.androidutils.getTAG
import com.aa.android.authentication.UserManager
import com.aa.android.bags.model.BagProduct
import com.aa.android.command.CommandUtils
import com.aa.android.event.Event
import com.aa.android.event.EventUtils
import com.aa.android.event.LogType
import com.aa.android.instantupsell.InstantUpsellAnalyticsHelper
import com.aa.android.instantupsell.model.InstantUpsellItinerary
import com.aa.android.instantupsell.model.InstantUpsellTeaserResponse
import com.aa.android.instantupsell.ui.InstantUpsellFulfillmentResultHandler
import com.aa.android.lfbu.LfbuProduct
import com.aa.android.model.EligibleOffer
import com.aa.android.model.enums.MobileLink
import com.aa.android.model.messages.AAMessage
import com.aa.android.model.payment.data.ErrorCode
import com.aa.android.model.payment.data.ProviderPaymentDetails
import com.aa.android.model.reservation.FlightChangeData
import com.aa.android.model.reservation.FlightData
import com.aa.android.network.listeners.RxRequestListener
import com.aa.android.sdfc.SameDayFlightChangeProduct
import com.aa.android.seats.ui.model.SeatPurchases
import com.aa.android.store.GooglePayApi
import com.aa.android.store.PaymentProvider
import com.aa.android.store.PaymentProviderId
import com.aa.android.store.analytics.ProductAnalyticsHandler
import com.aa.android.store.analytics.ProductType
import com.aa.android.store.analytics.SeatsProductAnalytics
import com.aa.android.store.seatcoupon.SeatCouponEligibilityRules
import com.aa.android.store.seatcoupon.data.SeatCouponLRUUtil
import com.aa.android.store.seatcoupon.data.SeatCouponsRepository
import com.aa.android.store.seatcoupon.ui.model.AncillaryMerchandisingDetailsRequest
import com.aa.android.store.seatcoupon.ui.model.AncillaryMerchandisingDetailsResponse
import com.aa.android.store.seatcoupon.ui.model.CouponEligibilityResponse
import com.aa.android.store.seatcoupon.ui.model.RepricedAncillariesResponse
import com.aa.android.store.seatcoupon.ui.model.SeatCouponWidgetViewModel
import com.aa.android.store.ui.MultiMessageModelUtils
import com.aa.android.store.ui.PaymentManager
import com.aa.android.store.ui.model.Address
import com.aa.android.store.ui.model.PaymentInfo
import com.aa.android.store.ui.model.PaymentResult
import com.aa.android.store.ui.model.PaymentType
import com.aa.android.store.ui.model.Product
import com.aa.android.store.ui.model.ProductDiscount
import com.aa.android.store.ui.model.SeatsProduct
import com.aa.android.ui.LiveDataRequestManager
import com.aa.android.ui.LiveDataResponse
import com.aa.android.ui.american.view.AmericanActivity
import com.aa.android.util.MobileLinksManager
import com.aa.android.util.ReservationLookupKey
import com.aa.android.view.util.RelevantFlightTranslator
import com.aa.android.widget.multimessage.model.MultiMessageModel
import com.aa.authentication2.AuthenticationManager
import com.aa.authentication2.TokensManager
import com.aa.data2.configuration.appConfig.ResourceRepository
import com.aa.data2.entity.config.resource.ResourceItem
import com.aa.data2.entity.store.network2.PurchaseResponse
import com.aa.data2.reservation.ReservationRepository
import com.aa.data2.store.StoreApi
import com.aa.data2.store.model.CreditCard
import com.aa.data2.store.model.CreditCardAdded
import com.aa.data2.store.model.GooglePayment
import com.aa.data2.store.model.Payment
import com.aa.data2.store.model.PaymentAddress
import com.aa.data2.store.model.StoredCardSelected
import com.aa.data2.store.model.StoredPaymentInfo
import com.aa.dataretrieval2.DataResponse
import com.aa.android.aabase.util.DebugLog
import com.google.android.gms.wallet.PaymentData
import com.squareup.moshi.Moshi
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.subjects.PublishSubject
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.NumberFormat
import java.util.Currency
import java.util.Locale
import java.util.Optional
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject
import kotlin.jvm.JvmField

@Deprecated("StoreViewModel is eventual replacement")
class PurchaseViewModel @Inject constructor(
    val storeApi: StoreApi,
    val googlePayApi: GooglePayApi,
    val paymentManager: PaymentManager,
    val resourceRepository: ResourceRepository,
    val seatCouponsRepository: SeatCouponsRepository,
    val reservationRepository: ReservationRepository,
    val authenticationManager: AuthenticationManager,
    val tokensManager: TokensManager,
    val moshi: Moshi
) : ViewModel() {
    /**
     * getUSStates, requestRepricedCouponsData and onSeatCouponsAvailable add their subscriptions
     * here. onCleared disposes all of them together.
     */
    val disposables = CompositeDisposable()

    /**
     * Written only through setRepricedProductDetailsResponse, which uses setValue, so writes must
     * happen on the main thread.
     */
    private val seatProductResponse = MutableLiveData<AncillaryMerchandisingDetailsResponse>()

    /**
     * US dollar, so defaultFractionDigits is 2 and every formatted amount gets exactly two
     * decimals.
     */
    val currency by lazy {
        Currency.getInstance(Locale.US)
    }

    /**
     * Minimum and maximum fraction digits are both pinned to 2, so 12.5 formats as "12.50" and
     * 1234.567 as "1,234.57" with US grouping.
     */
    val currencyNumberFormat by lazy {
        NumberFormat.getInstance(Locale.US).apply {
            maximumFractionDigits = currency.defaultFractionDigits
            minimumFractionDigits = currency.defaultFractionDigits
        }
    }

    /**
     * removeItem emits true here once the product list becomes empty. PublishSubject does not
     * replay, so observers must subscribe before the removal happens.
     */
    private var noMoreProducts = PublishSubject.create<Boolean>()
    /**
     * removeItem emits true here when a product was actually removed and others remain.
     */
    private var refreshView = PublishSubject.create<Boolean>()

    /**
     * Generated once per view model on first read and stable afterwards.
     */
    val purchaseSessionId by lazy { UUID.randomUUID().toString() }

    /**
     * parseExtras posts isInstantUpsellFlow here, so fare rules are shown only in the instant
     * upsell flow.
     */
    @JvmField
    var fareRulesVisible = MutableLiveData<Boolean>()

    /**
     * Evaluated once on first read. If it is read before parseExtras sets the two flags, it stays
     * false for the life of the view model.
     */
    val isReservationFlow: Boolean by lazy {
        isInstantUpsellFlow || isSameDayFlightChangeSeatsFlow
    }

    var productType = EligibleOffer.OfferProductType.NONE

    /**
     * Filled from extras only in the instant upsell flow. It stays empty otherwise.
     */
    private var iuTotalCharges: String = ""

    /**
     * Set only by parseExtras in the instant upsell flow. getDetailedFareRulesLink appends it to
     * the fare-rules link when it is non-empty.
     */
    var correlationId: String = ""
        private set

    var resFirstName: String = ""
    var resLastName: String = ""
    var travelerId: String? = null
    /**
     * Holds the exact, unrounded sum. Rounding is applied only by the totalSeatPriceApplied
     * getter.
     */
    private var _totalSeatPriceApplied: BigDecimal = BigDecimal.ZERO
    /**
     * Seat products are reported through SeatsProductAnalytics under ProductType.SEAT.
     */
    val productAnalytics = ProductAnalyticsHandler().apply {
        registerProvider(ProductType.SEAT, SeatsProductAnalytics())
    }

    private var _totalCostOfProducts: Float = 0f

    private var _totalRefundAmount: Float = 0f

    /**
     * Public writes go through this setter and log the new value. updateProductTotals writes the
     * backing field directly instead.
     */
    var totalCostOfProducts: Float
        get() = _totalCostOfProducts
        set(value) {
            _totalCostOfProducts = value
            DebugLog.d(getTAG(), "set {_totalCostOfProducts=$_totalCostOfProducts}")
        }

    var totalRefundAmount: Float
        get() = _totalRefundAmount
        set(value) {
            _totalRefundAmount = value
            DebugLog.d(getTAG(), "set {_totalRefundAmount=$_totalRefundAmount}")
        }

    /**
     * The getter rounds up to cents with CEILING, so 29.981 reads as 29.99 while 29.98 stays
     * 29.98. The setter stores the value unrounded.
     */
    var totalSeatPriceApplied: BigDecimal
        get() = _totalSeatPriceApplied.setScale(2, RoundingMode.CEILING)
        set(value) { _totalSeatPriceApplied = value }

    /**
     * Guard that makes sendProductAnalytics fire only once.
     */
    private var analyticsSent = false

    /**
     * Stays null until getPaymentInfo finishes loading. Every method that uses
     * currentPaymentInfo!! throws if it is called before then.
     */
    private var currentPaymentInfo: PaymentInfo? = null

    /**
     * Set by parseExtras only when the should-show-seats extra is absent. getFlightData returns it
     * first, before trying any lookup.
     */
    private var flightData: FlightData? = null

    /**
     * Runs after the properties declared above it, so the totals are seeded from whatever products
     * and discounts PaymentManager already holds when the view model is built.
     */
    init {
        updateProductTotals(paymentManager.products, paymentManager.discounts)
        getPaymentTypes()
    }

    /**
     * Field-injected after construction. Reading it before injection throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var flightTranslator: RelevantFlightTranslator

    /**
     * Updated only when the wallet check in isGooglePayAvailable completes.
     * sendStoredPaymentAnalytics reports Google Pay only if that check has already succeeded.
     */
    private var googlePayIsAvailable = false

    var instantUpsellAnalyticsFlag = false

    var isCheckinFlow = false

    var isInstantUpsellFlow = false

    var isSameDayFlightChangeSeatsFlow = false

    var itinerary: InstantUpsellItinerary? = null

    var iuTeaserResponse: InstantUpsellTeaserResponse? = null

    var recordLocator: String? = null

    /**
     * Comes from extras. Its pnr overrides recordLocator, and its names take precedence in the
     * reservation lookup.
     */
    private var reservationLookupKey: ReservationLookupKey? = null

    var seatCouponResponse: AncillaryMerchandisingDetailsResponse? = null

    /**
     * Null when neither the extra nor the flight data supplied a value. The confirmation dialog
     * treats null as false.
     */
    private var shouldShowSeatsBeforeCheckin: Boolean? = null

    /**
     * Cache for getUSStates. Only a successful response is stored.
     */
    private var usStates: List<ResourceItem>? = null

    /**
     * Posted by addPayment and editPayment after the payment list or the selection changes.
     */
    var paymentUpdated = MutableLiveData<PaymentInfo>()

    /**
     * Each subscription either replays the cached states or starts a request. The request is held
     * in disposables rather than by the emitter, so disposing the returned Observable does not
     * cancel it. An error is forwarded without being cached, so the next call tries again.
     */
    fun getUSStates(): Observable<DataResponse<List<ResourceItem>>> {
        return Observable.create<DataResponse<List<ResourceItem>>> { emitter ->
            if (usStates == null) {
                disposables.add(
                    resourceRepository.getStatesUsa().subscribe { statesResponse ->
                        val response = statesResponse.transformDataResponse { it.usaStatesList.resourceItems }
                        if (response is DataResponse.Success) {
                            usStates = response.value
                        }
                        emitter.onNext(response)
                        emitter.onComplete()
                    },
                )
            } else {
                // States already loaded, serve them without another request
                emitter.onNext(DataResponse.Success(usStates!!))
                emitter.onComplete()
            }
        }
    }

    /**
     * Sources are tried in order: cached flight data, then an empty Optional when there is no
     * record locator, then a reservation lookup. Names from the lookup key take precedence over
     * the signed-in user's. A non-success response, a failed lookup or a value that is not
     * FlightData yields an empty Optional.
     */
    private fun getFlightData(): Observable<Optional<FlightData>> {
        return Observable.create<Optional<FlightData>> { emitter ->
            val flight = flightData
            if (flight != null) {
                emitter.onNext(Optional.of(flight))
                emitter.onComplete()
            } else if (recordLocator == null) {
                emitter.onNext(Optional.ofNullable(null))
                emitter.onComplete()
            } else {
                // setDisposable ties the reservation lookup to the subscriber, so disposing the
                // result cancels the lookup.
                emitter.setDisposable(
                    reservationRepository.deprecatedFindReservation(
                        recordLocator!!,
                        UserManager.aaNumber,
                        reservationLookupKey?.firstName ?: UserManager.currentUser?.firstName,
                        reservationLookupKey?.lastName ?: UserManager.currentUser?.lastName,
                    ).subscribe({ response ->
                        emitter.onNext(Optional.ofNullable((response as? DataResponse.Success<*>)?.value as? FlightData))
                        emitter.onComplete()
                    }, {
                        emitter.onNext(Optional.ofNullable(null))
                        emitter.onComplete()
                    }),
                )
            }
        }
    }

    /**
     * True when there is exactly one BagProduct and the seat cost is zero. For example, a bag plus
     * a seat at 0.00 gives true, and a bag plus a seat at 25 gives false. No SeatsProduct, or more
     * than one, counts as zero because singleOrNull returns null. compareTo ignores scale, so 0.00
     * matches ZERO where equals would not.
     */
    private fun isBagsOnly(): Boolean {
        return paymentManager.products
            .filterIsInstance(BagProduct::class.java).singleOrNull() != null &&
            (
                (
                    paymentManager.products
                        .filterIsInstance(SeatsProduct::class.java).singleOrNull()
                )?.cost ?: BigDecimal.ZERO
                ).compareTo(BigDecimal.ZERO) == 0
    }

    /**
     * Same rule as isBagsOnly, with exactly one SameDayFlightChangeProduct in place of the bag.
     */
    private fun isSDFCOnly(): Boolean {
        return paymentManager.products
            .filterIsInstance(SameDayFlightChangeProduct::class.java).singleOrNull() != null &&
            (
                (
                    paymentManager.products
                        .filterIsInstance(SeatsProduct::class.java).singleOrNull()
                )?.cost ?: BigDecimal.ZERO
                ).compareTo(BigDecimal.ZERO) == 0
    }

    /**
     * True only when the cart holds a single product and it is an LfbuProduct.
     */
    private fun isLFBUOnly(): Boolean {
        return paymentManager.products.size == 1 &&
            paymentManager.products[0] is LfbuProduct
    }

    /**
     * True only when the cart holds a single product and it is a SeatsProduct.
     */
    private fun isSeatsOnly(): Boolean {
        return paymentManager.products.size == 1 &&
            paymentManager.products[0] is SeatsProduct
    }

    /**
     * Payment always starts with the email (or its default) and the aaNumber. The payment method
     * is chosen in this order: a Google Pay wallet when the type is GooglePay and a googlePayment
     * is set, then a stored card when the payment is in the profile, then a newly entered card.
     * With no paymentUse, only the email and number are sent.
     */
    private fun paymentInfoToPayment(paymentInfo: PaymentInfo): Payment {
        val payment = Payment(
            paymentInfo.emailOrDefault,
            UserManager.aaNumber,
        )
        val paymentUse = paymentInfo.paymentUse
        if (paymentUse != null) {
            if (paymentUse.paymentInfoType == PaymentType.GooglePay &&
                paymentUse.googlePayment != null
            ) {
                payment.wallet = GooglePayment(
                    paymentUse.googlePayment!!.network,
                    paymentUse.googlePayment!!.description,
                    paymentUse.googlePayment!!.token,
                )
            } else if (paymentUse.isInProfile) {
                payment.storedCard = StoredCardSelected(paymentUse.paymentLastFour, paymentUse.paymentId)
            } else {
                // A new card falls back to the profile address and the profile full name when its
                // own values are null.
                val address = paymentUse.paymentAddress ?: paymentInfo.profileAddress
                payment.creditCard = CreditCardAdded(
                    paymentUse.paymentFullName ?: paymentInfo.profileFullName,
                    paymentUse.paymentType.uppercase(Locale.ROOT),
                    paymentUse.paymentAccountNumber,
                    com.aa.android.store.ui.model.Payment.toFourDigitYear(paymentUse.paymentAccountExpiry),
                    paymentUse.addToProfile.toString(),
                    paymentUse.paymentNickname,
                    PaymentAddress(
                        address.line1,
                        address.line2,
                        address.state,
                        address.city,
                        address.zipCode,
                    ),
                )
            }
        }
        return payment
    }

    /**
     * Null address parts become empty strings, and email is copied only when present. Each stored
     * method is appended in list order, and an empty nickname is replaced by the card type.
     * setPaymentUse is called for every method marked primary, in that same order.
     */
    internal fun storedPaymentInfoToPaymentInfo(storedPaymentInfo: StoredPaymentInfo): PaymentInfo {
        val p = PaymentInfo()

        val psa = storedPaymentInfo.paymentAddress
        p.profileAddress = Address(
            psa.line1,
            psa.line2 ?: "",
            psa.city,
            psa.state ?: "",
            psa.zipCode ?: "",
        )

        storedPaymentInfo.emailAddress?.let {
            p.email = it
        }

        for (it in storedPaymentInfo.paymentMethods) {
            p.payments.add(
                com.aa.android.store.ui.model.Payment(it.id, it.type, it.nickname, it.last4, it.isPrimary).apply {
                    if (it.nickname.isNullOrEmpty()) paymentNickname = it.type
                },
            )
            if (it.isPrimary) p.setPaymentUse(it.id)
        }

        return p
    }

    /**
     * Clears the selected flag on every payment in the current PaymentInfo. It requires the
     * PaymentInfo to be loaded.
     */
    private fun unselectAllPayments() {
        val paymentInfo = currentPaymentInfo!!
        for (payment in paymentInfo.payments) {
            payment.setIsSelected(false)
        }
    }

    /**
     * Sums product costs and discount costs as Float. For example, 19.99 and 35.00 give roughly
     * 54.99. It writes the backing fields directly, so the setters' logs are skipped in favour of
     * one combined log line.
     */
    private fun updateProductTotals(products: List<Product>, discounts: List<ProductDiscount>) {
        var newCostOfProducts = products.fold(0f) { total, product ->
            total + product.cost.toFloat()
        }
        _totalCostOfProducts = newCostOfProducts

        var newRefundTotal = discounts.fold(0f) { total, discount -> total + discount.cost.toFloat() }
        _totalRefundAmount = newRefundTotal

        DebugLog.d(getTAG(), "_totalCostOfProducts=$_totalCostOfProducts, _totalRefundAmount=$_totalRefundAmount")
    }

    companion object {
        const val TOTAL_SEAT_PRICE_APPLIED = "totalSeatPriceApplied"
    }

    /**
     * Appends the new payment, marks that one was added, makes it the payment in use, and posts
     * the result. postValue lets this run from any thread.
     */
    fun addPayment(newPayment: com.aa.android.store.ui.model.Payment) {
        val paymentInfo = currentPaymentInfo!!
        paymentInfo.payments.add(newPayment)
        paymentInfo.hasAddedPayment = true
        paymentInfo.setPaymentUse(newPayment.paymentId)
        paymentUpdated.postValue(paymentInfo)
    }

    /**
     * Returns an Intent only for a single successful LFBU purchase. Its dataResponse is cast to
     * String? and added as the pnr extra when non-null. Every other result gives null.
     */
    fun buildIntentForSuccess(successfulPurchases: List<ProviderPaymentDetails>): Intent? {
        return if (successfulPurchases.size == 1 &&
            successfulPurchases[0].providerId == PaymentProviderId.LFBU
        ) {
            val pnr = successfulPurchases[0].dataResponse as String?
            Intent().also { intent ->
                pnr?.let {
                    intent.putExtra("com.aa.android.pnr", it)
                }
            }
        } else null
    }

    /**
     * The payment must already be in the list: indexOf matches by equals, and a miss returns -1,
     * which makes the set throw. Clearing processResult discards any earlier processing outcome
     * before the payment is selected again.
     */
    fun editPayment(newPayment: com.aa.android.store.ui.model.Payment) {
        newPayment.processResult = null

        val paymentInfo = currentPaymentInfo!!
        val position = paymentInfo.payments.indexOf(newPayment)
        paymentInfo.payments[position] = newPayment
        paymentInfo.setPaymentUse(newPayment.paymentId)
        paymentUpdated.postValue(paymentInfo)
    }

    /**
     * Returns the first failure whose error code is PURCHASE_CORRECTION, or null if there is none.
     */
    fun failedPurchasesHaveCorrectionRequiredError(failedPurchases: List<ProviderPaymentDetails>): ProviderPaymentDetails? {
        return failedPurchases.firstOrNull { it.errorCode == ErrorCode.PURCHASE_CORRECTION }
    }

    /**
     * Only failed instant upsell purchases that carry a payload are considered. The as? cast gives
     * null when the payload has another type.
     */
    fun findFailingInstantUpsellProduct(paymentResult: PaymentResult): InstantUpsellFulfillmentResultHandler? {
        val iuPurchase = paymentResult.allFailedPurchases
            .firstOrNull { it.providerId == PaymentProviderId.INSTANT_UPSELL && it.dataResponse != null }
        return iuPurchase?.dataResponse as? InstantUpsellFulfillmentResultHandler
    }

    /**
     * Looks through successful SDFC purchases for one with a payload, and returns it only if that
     * payload is FlightChangeData.
     */
    fun findSDSProduct(paymentResult: PaymentResult): FlightChangeData? {
        val sdfcPurchase = paymentResult.allSuccessfulPurchases
            .firstOrNull { it.providerId == PaymentProviderId.SDFC && it.dataResponse != null }
        return sdfcPurchase?.dataResponse as? FlightChangeData
    }

    /**
     * Same lookup as findFailingInstantUpsellProduct, but over the successful purchases.
     */
    fun findSuccessfulInstantUpsellProduct(paymentResult: PaymentResult): InstantUpsellFulfillmentResultHandler? {
        val failureWithPayload = paymentResult.allSuccessfulPurchases
            .firstOrNull { it.providerId == PaymentProviderId.INSTANT_UPSELL && it.dataResponse != null }
        return failureWithPayload?.dataResponse as? InstantUpsellFulfillmentResultHandler
    }

    /**
     * The link is parsed and rebuilt through Uri. It returns null when MobileLinksManager has no
     * holder for this link.
     */
    fun getBagsOptionalServiceLink(): String? {
        return MobileLinksManager.getMobileLinkHolder(MobileLink.BAG_AND_OPTIONAL_SERVICE_FEES)?.let {
            Uri.parse(it.stringValue).buildUpon().build().toString()
        }
    }

    /**
     * correlationId is appended directly to the link string, with no separator added.
     */
    fun getDetailedFareRulesLink(): String? {
        val mobileLinkHolder = MobileLinksManager.getMobileLinkHolder(MobileLink.DETAILED_FARE_RULES)
        return if (correlationId.isNotEmpty()) {
            mobileLinkHolder?.stringValue?.plus(correlationId)
        } else {
            mobileLinkHolder?.stringValue
        }
    }

    /**
     * Builds the analytics product string for the first slice. The second slice is appended only
     * when the itinerary has more than one slice and that slice is upgraded. Both use the same
     * event names and the same passenger count, which is 0 when the itinerary is null.
     */
    fun getInstantUpsellAnalyticsProducts(): String {
        val teaser = iuTeaserResponse
        val slice = itinerary?.slices?.get(0)
        val passengers = itinerary?.passengers?.size ?: 0
        var products = InstantUpsellAnalyticsHelper.getAnalyticsProducts(
            "event69",
            "event107",
            teaser,
            slice,
            passengers,
        )
        if ((itinerary?.slices?.size ?: 0) > 1 && itinerary?.slices?.get(1)?.upgraded == true) {
            products += InstantUpsellAnalyticsHelper.getAnalyticsProducts(
                "event69",
                "event107",
                iuTeaserResponse,
                itinerary?.slices?.get(1),
                itinerary?.passengers?.size ?: 0,
            )
        }
        return products
    }

    /**
     * The first call creates a manager in Loading and continues on the IO dispatcher. A null
     * number gives an empty PaymentInfo without a network call; otherwise stored payments are
     * fetched. Every value is set inside viewModelScope.launch, which runs on the main thread as
     * LiveData.setValue requires. A second call made before the first finishes starts another
     * load, because currentPaymentInfo is still null.
     */
    fun getPaymentInfo(aadvantageNumber: String?): LiveDataRequestManager<PaymentInfo> {
        if (currentPaymentInfo == null) {
            return LiveDataRequestManager<PaymentInfo>().apply {
                viewModelScope.launch(Dispatchers.IO) {
                    viewModelScope.launch { this@apply.value = DataResponse.Loading() }
                    when {
                        aadvantageNumber == null -> {
                            currentPaymentInfo = PaymentInfo()
                            viewModelScope.launch {
                                this@apply.value = DataResponse.Success(currentPaymentInfo!!)
                            }
                        }
                        else -> {
                            // This fetch runs on the IO dispatcher. A null result falls back to an
                            // empty PaymentInfo.
                            val storedPaymentInfo: StoredPaymentInfo? = storeApi.storedPayments().toData()
                            if (storedPaymentInfo == null) {
                                viewModelScope.launch {
                                    currentPaymentInfo = PaymentInfo()
                                    this@apply.value = DataResponse.Success(currentPaymentInfo!!)
                                }
                            } else {
                                viewModelScope.launch {
                                    currentPaymentInfo = storedPaymentInfoToPaymentInfo(storedPaymentInfo)
                                    this@apply.value = DataResponse.Success(currentPaymentInfo!!)
                                }
                            }
                        }
                    }
                }
            }
        } else {
            // Once the PaymentInfo is loaded, later calls return an already-successful manager
            // without making a request.
            return LiveDataRequestManager(DataResponse.Success(currentPaymentInfo!!))
        }
    }

    /**
     * The title is chosen as follows: check-in with seats shown before check-in gives
     * CHECKIN_BASIC_ECONOMY, other check-in gives CHECKIN_DEFAULT, and anything else gives
     * STANDALONE. An unknown shouldShowSeatsBeforeCheckin counts as false.
     */
    fun getPurchaseConfirmationDialogViaPaymentManager(
        paymentResult: PaymentResult,
    ): MultiMessageModel {
        val shouldShowSeats = shouldShowSeatsBeforeCheckin ?: false
        val requestedTitle = when {
            isCheckinFlow && shouldShowSeats ->
                MultiMessageModelUtils.RequestedModalTitle.CHECKIN_BASIC_ECONOMY
            isCheckinFlow ->
                MultiMessageModelUtils.RequestedModalTitle.CHECKIN_DEFAULT
            else ->
                MultiMessageModelUtils.RequestedModalTitle.STANDALONE
        }
        return MultiMessageModelUtils.buildMultiProductDialogModel(
            isCheckinFlow,
            requestedTitle,
            paymentManager.state,
            paymentResult,
        )
    }

    fun getReceiptsRefundText(): String? =
        MobileLinksManager.getMobileLinkHolder(MobileLink.RECEIPTS_AND_REFUNDS)?.stringValue

    fun getReservationFaqLink(): String? {
        return MobileLinksManager.getMobileLinkHolder(MobileLink.RESERVATION_AND_TICKETS_FAQS)?.let {
            Uri.parse(it.stringValue).buildUpon().build().toString()
        }
    }

    /**
     * Returns the data of the first SEATS product whose data is a SeatPurchases, or null if there
     * is none.
     */
    fun getSeatPurchasesViaPaymentManager(): SeatPurchases? {
        for (product in paymentManager.products) {
            if (product.providerId == PaymentProviderId.SEATS
                && product.data.data is SeatPurchases
            ) {
                return product.data.data as SeatPurchases
            }
        }
        return null
    }

    fun getTermsText(): String? =
        MobileLinksManager.getMobileLinkHolder(MobileLink.SEAT_TERMS_AND_CONDITIONS)?.stringValue

    /**
     * True only when some seat purchase failed and some SDFC purchase succeeded.
     */
    fun hasFailuresButShouldFinish(result: PaymentResult): Boolean {
        val hasSeatFail = result.allFailedPurchases.any { it.providerId == PaymentProviderId.SEATS }
        val hasSDFCSuccess = result.allSuccessfulPurchases.any { it.providerId == PaymentProviderId.SDFC }
        return hasSeatFail && hasSDFCSuccess
    }

    /**
     * Asyncronously determine if GooglePay is available
     */
    fun isGooglePayAvailable(): MutableLiveData<Boolean> {
        val data = MutableLiveData<Boolean>()
        // The first two checks together amount to isSeatsOnly() in either flow. The wallet is
        // asked only for these cases: seats only, LFBU only during check-in, SDFC or bags with no
        // paid seat, or the instant upsell flow. Any other cart posts false right away.
        if ((!isCheckinFlow && isSeatsOnly())
            || (isCheckinFlow && isSeatsOnly())
            || (isCheckinFlow && isLFBUOnly())
            || isSDFCOnly()
            || isBagsOnly()
            || isInstantUpsellFlow
        ) {
            // Completes asynchronously. The result is both cached for analytics and posted to the
            // returned LiveData.
            googlePayApi.canPayWithWallet().addOnCompleteListener {
                googlePayIsAvailable = it.isSuccessful
                data.postValue(it.isSuccessful)
            }
        } else {
            data.postValue(false)
        }
        return data
    }

    /**
     * Disposes every subscription collected in disposables.
     */
    override fun onCleared() {
        DebugLog.d(getTAG(), "onCleared")
        disposables.dispose()
    }

    /**
     * The order of steps matters. The instant upsell branch takes recordLocator from the itinerary
     * first. The pnr or recordLocator extras fill it only if it is still null. A reservation
     * lookup key then overrides it unconditionally. A null bundle leaves all state unchanged.
     */
    fun parseExtras(extras: Bundle?) {
        if (extras != null) {
            productType =
                EligibleOffer.OfferProductType.fromString(
                    extras.getString(EligibleOffer.OfferProductType.getExtraKey()),
                )
            if (extras.containsKey("com.aa.android.extra.traveler.id")) {
                travelerId =
                    extras.getString("com.aa.android.extra.traveler.id")
            }
            isCheckinFlow = extras.getBoolean("com.aa.android.is_checkin_flow", false)

            isInstantUpsellFlow = extras.getBoolean("com.aa.android.is_instant_upsell", false)
            // postValue delivers the value asynchronously on the main thread.
            fareRulesVisible.postValue(isInstantUpsellFlow)
            if (isInstantUpsellFlow) {
                iuTotalCharges = extras.getString("com.aa.android.extra.total_charges") ?: ""
                correlationId = extras.getString("com.aa.android.correlation_id", "")
                iuTeaserResponse = extras.getParcelable("com.aa.android.teaser_response")
                itinerary = extras.getParcelable("com.aa.android.itinerary")
                resFirstName = extras.getString("com.aa.android.resFirstName", "")
                resLastName = extras.getString("com.aa.android.resLastName", "")
                recordLocator = itinerary?.recordLocator
            }
            // The SDFC seats flag is read only when the offer type is SAME_DAY_FLIGHT_CHANGE.
            // Otherwise it keeps its previous value.
            if (productType == EligibleOffer.OfferProductType.SAME_DAY_FLIGHT_CHANGE) {
                isSameDayFlightChangeSeatsFlow =
                    extras.getBoolean("com.aa.android.is_sdfc_seats", false)
            }

            if (recordLocator == null) {
                recordLocator = extras.getString("com.aa.android.pnr")
                    ?: extras.getString("com.aa.android.recordLocator")
            }

            reservationLookupKey = extras.getParcelable("com.aa.android.extra.res_lookup_key")
            reservationLookupKey?.let { recordLocator = it.pnr }
            // When the boolean extra is present it wins, and flightData is not read. getFlightData
            // then has no cached flight data and falls back to the reservation lookup.
            shouldShowSeatsBeforeCheckin =
                if (extras.containsKey("com.aa.android.should_show_seats_before_checkin")) {
                    extras.getBoolean("com.aa.android.should_show_seats_before_checkin")
                } else {
                    flightData = extras.getParcelable("com.aa.android.flight_data")
                    flightData?.shouldAttemptToShowSeatsBeforeCheckin()
                }
        }
    }

    /**
     * Purchases, or retries a purchase depends of the existence of paymentResult
     */
    fun purchaseProductsViaPaymentManager(
        progressDialog: ProgressDialog?,
        owner: AmericanActivity,
        paymentResult: PaymentResult? = null,
    ): LiveData<PaymentResult> {
        // A non-null result means a retry of that result; otherwise a fresh purchase starts. Both
        // paths require the loaded PaymentInfo.
        return if (paymentResult != null) paymentManager.retryPurchase(
            paymentResult,
            currentPaymentInfo!!,
            progressDialog,
            owner,
        ) else paymentManager.payForProducts(currentPaymentInfo!!, owner, progressDialog)
    }

    /**
     * Removes the first product with the same providerId and always recomputes the totals. An
     * empty list emits noMoreProducts even if nothing matched. refreshView fires only when a
     * product was actually removed and others remain.
     */
    fun removeItem(item: Product?) {
        val productToRemove =
            paymentManager.products.firstOrNull { it.providerId == item?.providerId }
        productToRemove?.let { paymentManager.removeProduct(it) }
        updateProductTotals(paymentManager.products, paymentManager.discounts)
        if (paymentManager.products.size == 0) {
            noMoreProducts.onNext(true)
        } else {
            if (productToRemove != null) {
                refreshView.onNext(true)
            }
        }
    }

    /**
     * A success is stored and then passed to the listener. A DataResponse.Error and a stream error
     * both go to onError, and Loading is ignored. A null listener only skips the callbacks.
     */
    fun requestRepricedCouponsData(
        cacheId: String,
        listener: RxRequestListener<AncillaryMerchandisingDetailsResponse>?,
    ) {
        val disposable =
            seatCouponsRepository.getAncillaryMerchandisingDetails(
                AncillaryMerchandisingDetailsRequest(
                    cacheId,
                ),
            )
                .subscribe(
                    { repricedProductDetailsResponse ->
                        when (repricedProductDetailsResponse) {
                            is DataResponse.Success -> {
                                setRepricedProductDetailsResponse(repricedProductDetailsResponse.value)
                                listener?.onSuccess(repricedProductDetailsResponse.value)
                            }
                            is DataResponse.Error -> {
                                listener?.onError(repricedProductDetailsResponse.throwable)
                            }
                            is DataResponse.Loading -> {}
                        }
                    },
                    {
                        listener?.onError(it)
                    },
                )
        disposables.add(disposable)
    }

    /**
     * Clears the processing outcome so a new attempt starts without an earlier failure flag or
     * message.
     */
    fun resetPaymentUseResult() {
        val paymentInfo = currentPaymentInfo!!
        paymentInfo.paymentUseFailedToProcess = false
        paymentInfo.paymentResult = null
    }

    /**
     * Clears any earlier Google Pay wallet and deselects all saved payments.
     * setGPayWalletToPaymentInfo fills the wallet in afterwards.
     */
    fun selectGooglePayment(): PaymentInfo {
        currentPaymentInfo!!.googlePaymentUse = null
        unselectAllPayments()
        return currentPaymentInfo!!
    }

    /**
     * Marks the payment with this id as the one to charge and returns the same PaymentInfo
     * instance.
     */
    fun selectPayment(paymentId: String): PaymentInfo {
        currentPaymentInfo!!.setPaymentUse(paymentId)
        return currentPaymentInfo!!
    }

    /**
     * Sends payment review analytics, at most once per view model.
     */
    fun sendProductAnalytics(isReviewFlow: Boolean) {
        if (analyticsSent) return
        productAnalytics.sendPaymentReviewAnalyticsViaPaymentManager(
            isReviewFlow,
            paymentManager.products,
        )
        analyticsSent = true
    }

    fun sendPurchaseCompleteAnalytics() {
        productAnalytics.sendPaymentSuccessAnalyticsViaPaymentManager(
            isCheckinFlow,
            paymentManager.products,
        )
    }

    /**
     * Lists each stored payment as "Preferred" if it is primary and "Stored" otherwise, skipping
     * ids of "-1". It appends Google Pay when the wallet check passed, then joins the entries with
     * ", ". For example, a primary card, another card and Google Pay give "Preferred, Stored,
     * Alternative|Google Pay". Nothing is sent while PaymentInfo is unloaded.
     */
    fun sendStoredPaymentAnalytics() {
        currentPaymentInfo?.let { info ->
            val template = mutableListOf<String>()

            for (payment in info.payments) {
                if (payment.paymentId == "-1") {
                    continue
                } else if (payment.isPrimary) {
                    template.add("Preferred")
                } else {
                    template.add("Stored")
                }
            }
            if (googlePayIsAvailable) template.add("Alternative|Google Pay")
            EventUtils.trackEvent(
                Event.Log(
                    LogType.STORED_PAYMENT_INFO,
                    mapOf(
                        "amr.order_payment_type" to template.joinToString(),
                    ),
                ),
            )
        }
    }

    /**
     * Reads the email at the top level, and the token, description and card network under
     * paymentMethodData. The org.json getters throw JSONException when a key is missing, which
     * leaves email possibly set but the wallet unchanged.
     */
    fun setGPayWalletToPaymentInfo(paymentData: PaymentData) {
        val rawData = JSONObject(paymentData.toJson())
        val paymentInfo = rawData.getJSONObject("paymentMethodData")
        currentPaymentInfo!!.let {
            it.email = rawData.getString("email")
            it.googlePaymentUse = com.aa.android.store.ui.model.Payment().GooglePayment(
                paymentInfo.getJSONObject("tokenizationData")
                    .getString("token"),
                paymentInfo.getString("description"),
                paymentInfo.getJSONObject("info")
                    .getString("cardNetwork"),
            )
        }
    }

    fun setPaymentEmail(email: String): PaymentInfo {
        val paymentInfo = currentPaymentInfo!!
        paymentInfo.email = email
        return paymentInfo
    }

    /**
     * Stores the inverse of succeeded together with the message to show.
     */
    fun setPaymentUseResult(succeeded: Boolean, message: AAMessage<*>?) {
        val paymentInfo = currentPaymentInfo!!
        paymentInfo.paymentUseFailedToProcess = !succeeded
        paymentInfo.paymentResult = message
    }

    fun setRepricedProductDetailsResponse(response: AncillaryMerchandisingDetailsResponse) {
        // Uses setValue, so the caller must be on the main thread.
        seatProductResponse.value = response
    }

    /**
     * The init block calls this too, so a fetch of the valid card types starts as soon as the view
     * model is built.
     */
    fun getPaymentTypes(): LiveDataResponse<List<CreditCard>> {
        return LiveDataResponse<List<CreditCard>>().fromRepo { storeApi.validPaymentTypes() }
    }

    /**
     * Delegates entirely to PaymentManager, which may return null for a product with no provider.
     */
    fun getPaymentProviderForProduct(item: Product): PaymentProvider? {
        return paymentManager.getProviderForProduct(item)
    }

    /**
     * Sums originalPrice over every passenger in every coupon segment. Two seats at 14.99 give
     * 29.98. The sum is kept exact, and rounding to cents happens only when
     * totalSeatPriceApplied is read.
     */
    fun setSeatCouponRepricedAncillariesResponse(
        repricedSeats: RepricedAncillariesResponse,
    ) {
        var repricedTotal = BigDecimal.ZERO
        repricedSeats.repricedCouponSegments.forEach { response ->
            response.couponPassengerRepricedProduct.forEach { passengerRepricedProductResponse ->
                repricedTotal += passengerRepricedProductResponse
                    .repricedProduct.originalPrice.amount
            }
        }
        _totalSeatPriceApplied = repricedTotal
    }

    fun getDiscountsViaPaymentManager(): List<ProductDiscount> {
        return paymentManager.discounts
    }

    fun getNumberOfProductsFromPaymentManager(): Int {
        return paymentManager.products.size
    }

    /**
     * Exposes the subject without any replay, so late subscribers miss earlier emissions.
     */
    fun getObservableNoMoreProducts(): Observable<Boolean> {
        return noMoreProducts
    }

    fun getObservableRefreshProjects(): Observable<Boolean> {
        return refreshView
    }

    fun getProductsViaPaymentManager(): List<Product> {
        return paymentManager.products
    }

    /**
     * Recomputed by PaymentManager on every read.
     */
    val productsWithNonZeroCost: List<Product>
        get() = paymentManager.getProductsWithNonZeroCost()

    /**
     * Only signed-in users may save a card to their profile.
     */
    fun canSaveCard(): Boolean {
        return UserManager.isLoggedIn
    }

    /**
     * Multi-product bag fulfilment applies only to a bags-only cart outside check-in.
     */
    fun canfulfillWithMultiProductBags(): Boolean {
        return isBagsOnly() && !isCheckinFlow
    }

    /**
     * True only when the teaser marks the offer as IU2. A missing teaser gives false.
     */
    fun canfulfillWithMultiProductIU(): Boolean {
        return isInstantUpsellFlow && iuTeaserResponse?.isIU2 == true
    }

    fun editGoesBack(): Boolean {
        return isInstantUpsellFlow
    }

    /**
     * Float minus Double gives a Double, which the formatter rounds to two digits. For example,
     * 54.99 − 29.98 = 25.01 formats as "25.01".
     */
    fun formattedTotalCostOfProducts(): String {
        val couponTotal = totalCostOfProducts - totalSeatPriceApplied.toDouble()
        return currencyNumberFormat.format(couponTotal)
    }

    /**
     * Both a seat purchase and flight data that passes SeatCouponEligibilityRules are required.
     */
    fun isSeatCouponEligible(flightData: FlightData?, seatPurchases: SeatPurchases?): Boolean {
        return seatPurchases != null && SeatCouponEligibilityRules.isSeatCouponEligible(flightData)
    }

    /**
     * With no cached retrieve response, it counts seat passengers, resolves the flight data and
     * emits the eligibility response only when the seats are eligible. With a cached response, it
     * emits right away. No onComplete is called on either path.
     */
    fun onSeatCouponsAvailable(
        seatCouponWidgetViewModel: SeatCouponWidgetViewModel,
    ): Observable<DataResponse<CouponEligibilityResponse>> {
        return Observable.create<DataResponse<CouponEligibilityResponse>> { emitter ->
            if (SeatCouponLRUUtil.getSeatCouponRetrieveResponse() == null)
                paymentManager.products
                    .map { product ->
                        if (product is SeatsProduct) {
                            product.numberOfPax
                        } else {
                            0
                        }
                    }
                    .sum()
                    .apply {
                        // this is the total seat passenger count across the cart; for example,
                        // seat products with 2 and 1 passengers give 3. Zero skips the flight
                        // lookup and emits nothing.
                        if (this > 0) {
                            disposables.add(
                                getFlightData().subscribe { optionalFlightData ->
                                    if (isSeatCouponEligible(
                                            optionalFlightData.orElse(null),
                                            getSeatPurchasesViaPaymentManager(),
                                        )
                                    ) {
                                        emitter.onNext(DataResponse.Success(SeatCouponLRUUtil.getCouponEligibilityResponse()) as DataResponse<CouponEligibilityResponse>)
                                    }
                                },
                            )
                        }
                    }
            else emitter.onNext(DataResponse.Success(SeatCouponLRUUtil.getCouponEligibilityResponse()) as DataResponse<CouponEligibilityResponse>)
        }
    }

    /**
     * The request body is built from the current PaymentInfo, so it must be loaded before calling.
     */
    fun purchase(): LiveDataResponse<PurchaseResponse> {
        return LiveDataResponse<PurchaseResponse>().fromRepo { storeApi.purchase(paymentInfoToPayment(currentPaymentInfo!!)) }
    }

    /**
     * Sends the clear-coupon-cache command asynchronously with no payload.
     */
    fun removeAllCoupons() {
        CommandUtils.sendAsyncCommand(
            "com.aa.android.command.clear_coupon_cache",
            null,
        )
    }
}
