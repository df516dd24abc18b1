/*
 * Sends store purchase and payment requests through Retrofit service interfaces and turns the
 * replies into DataReply values. Each public method builds a CallBuilder, on its default root or
 * on ServerApiRoot.MWS, names one of the nested interfaces as the service and calls one endpoint
 * inside the lambda. Several methods also pass a second method as failOvers. The seat path is the
 * longest: SeatProducts are grouped per traveler, sent with whichever payment option is present,
 * and the seat reply is rebuilt into a PurchaseResponse by the private MWS* helpers. The fields
 * declared here are constant strings, and only purchaseIU changes its input, rewriting correlation
 * ids.
 */
package com.aa.android.network.httpapi.store

import com.aa.android.model.api.DataReply
import com.aa.android.model.api.internal.HttpRecorderApi
import com.aa.android.model.network.ServerApiRoot
import com.aa.data2.store.model.AppFlowProductDetail
import com.aa.android.model.store.Button
import com.aa.android.model.store.ButtonAction
import com.aa.android.model.store.InstantUpsellProduct
import com.aa.android.model.store.ItemDetail
import com.aa.android.model.store.Payment
import com.aa.android.model.store.Product
import com.aa.android.model.store.PurchaseResponse
import com.aa.android.model.store.SeatProduct
import com.aa.android.network.httpapi.core.BaseHttpApi
import com.aa.android.network.httpapi.core.HttpClient
import com.aa.android.network.model.store.PurchaseRequest
import com.aa.android.network.model.store.StoredFormOfPayment
import com.aa.android.network.model.store.ValidPaymentTypes
import com.aa.android.network.model.store.legacy.AlertMessage
import com.aa.android.network.model.store.legacy.BagPurchaseRequestWithCreditCardAdded
import com.aa.android.network.model.store.legacy.BagPurchaseRequestWithGpay
import com.aa.android.network.model.store.legacy.BagPurchaseRequestWithStoredCreditCard
import com.aa.android.network.model.store.legacy.BagsFulfillmentResponse
import com.aa.android.network.model.store.legacy.FulfillmentResponse
import com.aa.android.network.model.store.legacy.OFPurchaseRequestWithCreditCardAdded
import com.aa.android.network.model.store.legacy.OFPurchaseRequestWithGpay
import com.aa.android.network.model.store.legacy.OFPurchaseRequestWithStoredCreditCard
import com.aa.android.network.model.store.legacy.SeatPurchaseRequestProductDetail
import com.aa.android.network.model.store.legacy.SeatPurchaseRequestTravelerProducts
import com.aa.android.network.model.store.legacy.SeatPurchaseRequestWithCreditCardAdded
import com.aa.android.network.model.store.legacy.SeatPurchaseRequestWithGpay
import com.aa.android.network.model.store.legacy.SeatPurchaseRequestWithStoredCreditCard
import com.aa.android.network.model.store.legacy.SeatPurchaseResponse
import com.aa.android.network.model.store.legacy.instantupsell.IUPurchaseRequestWithCreditCardAdded
import com.aa.android.network.model.store.legacy.instantupsell.IUPurchaseRequestWithStoredCard
import com.aa.android.network.model.store.legacy.instantupsell.IUPurchaseResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Owns no connection logic of its own: httpClient and httpRecorderApi are handed to BaseHttpApi,
 * and every request goes through the CallBuilder that base provides.
 */
@Suppress("TooManyFunctions")
class StoreHttpApi(
    override val httpClient: HttpClient,
    override val httpRecorderApi: HttpRecorderApi
) : BaseHttpApi(httpClient, httpRecorderApi) {

    /**
     * appMode values sent in merchFulfill seat requests;
     * appFlowProductDetailToMWSMerchfulfillAppMode chooses between these two.
     */
    private val mwsMerchfulfillCheckInAppMode: String = "com.aa.android.action.checkin"
    private val mwsMerchfulfillDefaultAppMode: String = "com.aa.android.action.reservation"
    /**
     * Plain mode strings, "sdfc" and "checkin", kept beside the merchFulfill ones.
     */
    private val mwsOfferFulfillSDFCAppMode: String = "sdfc"
    private val mwsOfferFulfillCheckinAppMode: String = "checkin"

    /**
     * Parses a semicolon-separated list of comma-separated messages into (subject, text) pairs.
     * The first comma field becomes the subject, untrimmed, and the remaining fields are trimmed
     * and each followed by a space. For example, "A, b, c; D,e" gives ("A", "b c ") and (" D", "e
     * "). Null, blank or whitespace-only segments add nothing.
     */
    private fun MWSMessagesToSubjectMessage(messages: String?): ArrayList<Pair<String, String>> {
        val data = arrayListOf<Pair<String, String>>()

        if (messages.isNullOrBlank()) return data
        for (message in messages.split(";")) {
            if (message.trim().isNotEmpty()) {
                var pair = Pair(null as String?, StringBuilder())
                for (itemIndex in message.split(",").withIndex()) {
                    if (message.trim().isNotEmpty()) {
                        // split always returns at least one element, so index 0 always sets the
                        // subject, and every non-blank segment yields a pair even without a comma:
                        // "X" gives ("X", "").
                        if (itemIndex.index == 0) pair = Pair(itemIndex.value, pair.second)
                        else pair.second.append("${itemIndex.value.trim()} ")
                    }
                }
                pair.first?.let {
                    data.add(Pair(it, pair.second.toString()))
                }
            }
        }

        return data
    }

    /**
     * Returns (hasMessage, subject, text). hasMessage is true when fieldErrors or
     * presentationErrors is non-empty or status is null or empty. infoMessages never sets it, and
     * fieldErrors only sets the flag without feeding the text.
     */
    private fun MWSResponseToStatusMessage(
        fieldErrors: String?, presentationErrors: String?, infoMessages: String?, message: AlertMessage?, status: String?
    ): Triple<Boolean, String, String> {

        val hasMessage = (fieldErrors != null && fieldErrors.isNotEmpty()) || (presentationErrors != null && presentationErrors.isNotEmpty()) || status.isNullOrEmpty()
        // an alert message with a title or a text takes precedence over the parsed messages
        if (message != null && (!message.title.isNullOrEmpty() || !message.text.isNullOrEmpty())) return Triple(hasMessage, message.title ?: "", message.text ?: "")

        // Presentation errors come first, then info messages, so their subjects and texts are
        // joined in that order.
        val allMessages = MWSMessagesToSubjectMessage(presentationErrors)
        allMessages.addAll(MWSMessagesToSubjectMessage(infoMessages))

        val subject = StringBuilder()
        val message = StringBuilder()

        // Joins with ", " between entries. For example, presentationErrors "A,b" and infoMessages
        // "C,d" give subject "A, C" and text "b , d ", because each parsed text keeps its trailing
        // space.
        for (itemIndex in allMessages.withIndex()) {
            if (itemIndex.index > 0) {
                subject.append(", ${itemIndex.value.first}")
                message.append(", ${itemIndex.value.second}")
            } else {
                subject.append(itemIndex.value.first)
                message.append(itemIndex.value.second)
            }
        }

        return Triple(hasMessage, subject.toString(), message.toString())
    }

    /**
     * Exact, case-sensitive match on status. "success" on a standalone flow gives "You're all
     * set", "success" on any other flow gives "You're checked in", and every other status gives an
     * empty title.
     */
    private fun MWSResponseToOverallTitle(detail: AppFlowProductDetail, status: String): String {
        return when (status) {
            "success" -> {
                if (detail == AppFlowProductDetail.standalone) "You're all set" else "You're checked in"
            }

            "error",
            "warning" -> {
                ""
            }

            else -> {
                ""
            }
        }
    }

    /**
     * The first dollar sign is literal and the second starts the template, so 45.5 becomes "You
     * paid $45.5 USD" and 45.0 becomes "You paid $45.0 USD". Zero or negative totals return null.
     */
    private fun MWSResponseToSubtitle(totalAmount: Double): String? {
        return if (totalAmount > 0.0) {
            "You paid $$totalAmount USD"
        } else null
    }

    /**
     * Returns the same OK button with a standard exit action whatever status is passed.
     */
    private fun MWSStatusToButton(status: String): Button {
        return Button(style = "primary", title = "OK", action = ButtonAction("standard", "exit", null))
    }

    /**
     * checkin and any flow other than standalone map to the check-in action string; only
     * standalone maps to the reservation one.
     */
    private fun appFlowProductDetailToMWSMerchfulfillAppMode(flow: AppFlowProductDetail): String {
        return when (flow) {
            AppFlowProductDetail.checkin -> mwsMerchfulfillCheckInAppMode
            AppFlowProductDetail.standalone -> mwsMerchfulfillDefaultAppMode
            else -> {
                mwsMerchfulfillCheckInAppMode
            }
        }
    }

    /**
     * Returns (flow, recordLocator, per-traveler seat lists) for the seat request. Products that
     * are not SeatProduct are ignored, and flow and recordLocator come from the last SeatProduct
     * in the list.
     */
    private fun seatProductToSeatPurchaseRequestTravelerProducts(products: ArrayList<Product<*>>): Triple<AppFlowProductDetail, String, List<SeatPurchaseRequestTravelerProducts>> {
        val data: ArrayList<SeatPurchaseRequestTravelerProducts> = arrayListOf()
        var flow: AppFlowProductDetail = AppFlowProductDetail.standalone
        var recordLocator: String? = null


        // Groups seat changes by travelerId. Example: seats for T1, T2, T1 produce two entries, T1
        // with two details and T2 with one.
        val seatchanges: HashMap<
                String,  //travelerID
                ArrayList<SeatPurchaseRequestProductDetail>  //list of seat changes
                > = hashMapOf()

        //looping through products
        products.forEach { product ->
            if (product is SeatProduct) {
                flow = product.productDetails.flow

                recordLocator = product.productDetails.recordLocator

                // getOrDefault does not insert the new list, so the put in also is what stores a
                // newly created list for a first-seen traveler.
                seatchanges.getOrDefault(product.productDetails.travelerId, arrayListOf()).apply {
                    add(
                        SeatPurchaseRequestProductDetail(
                            oldSeatNo = product.productDetails.oldSeatNo,
                            newSeatNo = product.productDetails.newSeatNo,
                            seatPriceGroupId = product.productDetails.seatPriceGroupId,
                            flights = listOf(product.productDetails.flight)
                        )
                    )
                }.also {
                    seatchanges[product.productDetails.travelerId] = it
                }
            }
        }

        // Traveler order in the request follows HashMap iteration, not the order of the input
        // products.
        seatchanges.forEach { (travelerId, products) ->
            data.add(
                SeatPurchaseRequestTravelerProducts(
                    travelerId, products
                )
            )
        }
        // Throws when no SeatProduct was found, or when the last one had no recordLocator. This
        // happens before any request is sent.
        recordLocator?.let {
            return Triple(
                flow, it, data
            )
        } ?: run {
            throw ExceptionInInitializerError("recordLocator not found from products")
        }
    }

    /**
     * Sends seat purchases to the merchFulfill endpoint on the MWS root and reshapes the seat
     * reply into a PurchaseResponse. Each non-null payment option (creditCard, storedCard, wallet)
     * sends its own request in that order, and purchaseReply keeps the last one assigned. Wallet
     * therefore outranks storedCard, which outranks creditCard.
     */
    fun purchaseMerchfulfillMWSTest(products: ArrayList<Product<*>>, payment: Payment): DataReply<PurchaseResponse> {

        val recordLocatorTravelerProducts = seatProductToSeatPurchaseRequestTravelerProducts(products)
        var purchaseReply: DataReply<SeatPurchaseResponse>? = null

        // The query parameter falls back to an empty string when aadvantageNumber is null. The
        // body's list is copied with toMutableList for this request type only.
        payment.creditCard?.let { creditCard ->
            purchaseReply = CallBuilder(ServerApiRoot.MWS).call2ApiResponse<PurchaseMWS, SeatPurchaseResponse> {
                merchFulfillWithCCAdded(
                    aadvantageNumber = payment.aadvantageNumber ?: "",
                    purchaseRequest = SeatPurchaseRequestWithCreditCardAdded(
                        payment = creditCard,
                        selectedPaxProducts = recordLocatorTravelerProducts.third.toMutableList(),
                        recordLocator = recordLocatorTravelerProducts.second,
                        confirmationEmail = payment.email,
                        appMode = appFlowProductDetailToMWSMerchfulfillAppMode(recordLocatorTravelerProducts.first)
                    )
                )
            }
        }

        // The stored-card request requires a non-null aadvantageNumber; the !! in the body throws
        // otherwise.
        payment.storedCard?.let { storedCard ->
            purchaseReply = CallBuilder(ServerApiRoot.MWS).call2ApiResponse<PurchaseMWS, SeatPurchaseResponse> {
                merchFulfillWithCCStored(
                    aadvantageNumber = payment.aadvantageNumber ?: "",
                    purchaseRequest = SeatPurchaseRequestWithStoredCreditCard(
                        last4 = storedCard.last4,
                        storedCardId = storedCard.storedCardId,
                        aadvantageNumber = payment.aadvantageNumber!!,
                        selectedPaxProducts = recordLocatorTravelerProducts.third,
                        recordLocator = recordLocatorTravelerProducts.second,
                        confirmationEmail = payment.email,
                        appMode = appFlowProductDetailToMWSMerchfulfillAppMode(recordLocatorTravelerProducts.first)
                    )
                )
            }
        }

        // The wallet request has the same precondition: a null aadvantageNumber throws at the !!
        // in the body.
        payment.wallet?.let { wallet ->
            purchaseReply = CallBuilder(ServerApiRoot.MWS).call2ApiResponse<PurchaseMWS, SeatPurchaseResponse> {
                merchFulfillWithGpay(
                    aadvantageNumber = payment.aadvantageNumber ?: "",
                    purchaseRequest = SeatPurchaseRequestWithGpay(
                        wallet = wallet,
                        aadvantageNumber = payment.aadvantageNumber!!,
                        selectedPaxProducts = recordLocatorTravelerProducts.third,
                        recordLocator = recordLocatorTravelerProducts.second,
                        confirmationEmail = payment.email,
                        appMode = appFlowProductDetailToMWSMerchfulfillAppMode(recordLocatorTravelerProducts.first)
                    )
                )
            }
        }

        // Reached only if at least one payment option sent a request. With none, purchaseReply
        // stays null and the Error below is returned.
        return purchaseReply?.toDataReply {
            val status = it.merchandisingFulfillment.status ?: ""
            val statusMsg = MWSResponseToStatusMessage(
                it.merchandisingFulfillment.fieldErrors, it.merchandisingFulfillment.presentationErrors, it.merchandisingFulfillment.infoMessages, it.merchandisingFulfillment.alertMessage, it.merchandisingFulfillment.status
            )

            // Sums each passenger product's totalAmount, counting null amounts as 0. Example: 30
            // and null give 30.0. A missing list gives 0.0, which the subtitle helper turns into
            // null.
            val totalPaid = (it.merchandisingFulfillment.paxProductsResponseList?.sumOf { it.totalAmount?.toDouble() ?: 0.0 })
                ?: 0.0

            // Status fills both of the first two positional arguments. The reply holds one "Seats"
            // item carrying only the parsed message text (third element) and a single OK button.
            PurchaseResponse(
                status,
                status,
                MWSResponseToOverallTitle(recordLocatorTravelerProducts.first, status),
                MWSResponseToSubtitle(totalPaid),
                null,
                listOf(
                    ItemDetail(
                        type = status,
                        title = "Seats",
                        message = statusMsg.third
                    )
                ),
                listOf(MWSStatusToButton(status))
            )
        } ?: DataReply.Error(
            message = "Request was made without any payment options"
        )

    }

    /**
     * Posts the bag purchase to the PurchaseCloud path on CallBuilder's default root and hands
     * CallBuilder the MWS variant below as failOvers. The stored-card and Gpay bag methods repeat
     * this pairing.
     */
    fun purchaseBagFulfillCCAdded(purchaseRequest: BagPurchaseRequestWithCreditCardAdded): DataReply<BagsFulfillmentResponse> {

        return CallBuilder().call2ApiResponse<PurchaseCloud, BagsFulfillmentResponse>(
            failOvers = listOf {
                purchaseBagFulfillCCAddedMWS(purchaseRequest = purchaseRequest)
            }
        ) {
            bagsFulfillWithCCAdded(purchaseRequest)
        }
    }

    /**
     * Sends the same body to the relative "bagsFulfillment" path under ServerApiRoot.MWS, with no
     * further fail-over.
     */
    fun purchaseBagFulfillCCAddedMWS(purchaseRequest: BagPurchaseRequestWithCreditCardAdded): DataReply<BagsFulfillmentResponse> {

        return CallBuilder(ServerApiRoot.MWS).call2ApiResponse<PurchaseMWS, BagsFulfillmentResponse> {
            bagsFulfillWithCCAdded(purchaseRequest)
        }
    }

    /**
     * Stored-card bag purchase: a PurchaseCloud call, with purchaseBagFulfillCCStoredMWS given as
     * failOvers.
     */
    fun purchaseBagFulfillCCStored(purchaseRequest: BagPurchaseRequestWithStoredCreditCard): DataReply<BagsFulfillmentResponse> {

        return CallBuilder().call2ApiResponse<PurchaseCloud, BagsFulfillmentResponse>(
            failOvers = listOf {
                purchaseBagFulfillCCStoredMWS(purchaseRequest = purchaseRequest)
            }
        ) {
            bagsFulfillWithCCStored(purchaseRequest)
        }
    }

    /**
     * MWS-root variant of the stored-card bag purchase, also used as the fail-over above.
     */
    fun purchaseBagFulfillCCStoredMWS(purchaseRequest: BagPurchaseRequestWithStoredCreditCard): DataReply<BagsFulfillmentResponse> {

        return CallBuilder(ServerApiRoot.MWS).call2ApiResponse<PurchaseMWS, BagsFulfillmentResponse> {
            bagsFulfillWithCCStored(purchaseRequest)
        }
    }

    /**
     * Gpay bag purchase: a PurchaseCloud call, with purchaseBagFulfillGpayMWS given as failOvers.
     */
    fun purchaseBagFulfillGpay(purchaseRequest: BagPurchaseRequestWithGpay): DataReply<BagsFulfillmentResponse> {

        return CallBuilder().call2ApiResponse<PurchaseCloud, BagsFulfillmentResponse>(
            failOvers = listOf {
                purchaseBagFulfillGpayMWS(purchaseRequest = purchaseRequest)
            }
        ) {
            bagsFulfillWithGpay(purchaseRequest)
        }
    }

    /**
     * MWS-root variant of the Gpay bag purchase, also used as the fail-over above.
     */
    fun purchaseBagFulfillGpayMWS(purchaseRequest: BagPurchaseRequestWithGpay): DataReply<BagsFulfillmentResponse> {

        return CallBuilder(ServerApiRoot.MWS).call2ApiResponse<PurchaseMWS, BagsFulfillmentResponse> {
            bagsFulfillWithGpay(purchaseRequest)
        }
    }

    /**
     * Single-product instant upsell purchase used as purchaseIU's fail-over. creditCard wins when
     * both card options are set. A wallet-only payment has no branch here and returns an Error.
     */
    private fun purchaseIULegacy(product: InstantUpsellProduct, payment: Payment): DataReply<PurchaseResponse> {

        if (payment.creditCard != null) {
            return CallBuilder().call2ApiResponse<PurchaseCloud, IUPurchaseResponse> {
                iuFulfillmentWithCCAdded(
                    IUPurchaseRequestWithCreditCardAdded.translate(
                        iuProduct = product, payment = payment
                    )
                )
            }.toDataReply(IUPurchaseTranslator1(product))
        } else if (payment.storedCard != null) {
            // Uses a separate request type and translator for the stored card; the reply is
            // converted through IUPurchaseTranslator2 rather than 1.
            return CallBuilder().call2ApiResponse<PurchaseCloud, IUPurchaseResponse> {
                iuFulfillmentWithCCStored(
                    IUPurchaseRequestWithStoredCard.translate(
                        iuProduct = product, payment = payment
                    )
                )
            }.toDataReply(IUPurchaseTranslator2(product))
        } else {
            // Returned without any network call.
            return DataReply.Error(
                message = "purchaseIULegacy() -> Both credit card and stored card are null, cannot proceed to purchasing.",
            )
        }
    }

    /**
     * Sends every product in one multiproduct fulfillment request and passes the legacy
     * single-product path to CallBuilder as failOvers.
     */
    fun purchaseIU(iuProduct: InstantUpsellProduct, products: ArrayList<Product<*>>, payment: Payment): DataReply<PurchaseResponse> {

        // Mutates the caller's objects in place before any request, so the change remains whatever
        // the call's outcome. replace removes every "iu2_" occurrence, so "iu2_ABC" becomes "ABC"
        // and ids without it stay unchanged. If iuProduct is one of these objects, the legacy call
        // sees the stripped id as well.
        products.forEach { product ->
            if (product is InstantUpsellProduct) {
                product.productDetails.correlationId = product.productDetails.correlationId.replace("iu2_", "")
            }
        }

        return CallBuilder().call2ApiResponse<Purchase, PurchaseResponse>(
            failOvers = listOf {
                purchaseIULegacy(product = iuProduct, payment = payment)
            }
        ) {
            purchase(
                PurchaseRequest(
                    products = products,
                    payment = payment
                )
            )
        }
    }

    /**
     * Same multiproduct request as purchaseIU but with no fail-over and no change to correlation
     * ids.
     */
    fun purchase(products: ArrayList<Product<*>>, payment: Payment): DataReply<PurchaseResponse> {
        return CallBuilder().call2ApiResponse<Purchase, PurchaseResponse> {
            purchase(
                PurchaseRequest(
                    products = products, payment = payment
                )
            )
        }
    }

    /**
     * Loads the member's stored forms of payment through the AAMember service on CallBuilder's
     * default root.
     */
    fun storedPayments(): DataReply<StoredFormOfPayment> {
        return CallBuilder().call2ApiResponse<AAMember, StoredFormOfPayment> {
            storedPayments()
        }
    }

    /**
     * Loads the accepted payment types through Core. Unlike AAMember and Purchase, Core's request
     * carries no token header.
     */
    fun validPaymentTypes(): DataReply<ValidPaymentTypes> {
        return CallBuilder().call2ApiResponse<Core, ValidPaymentTypes> {
            validPaymentTypes()
        }
    }

    /**
     * The GET carries a token-enable header and an internal-cache header; both are plain request
     * headers set by the annotation.
     */
    interface AAMember {
        @GET("mobile-buy/payments/v1.0.0/storedFormOfPayment/")
        @Headers(
            value = [
                "AATokenEnable:true",
                "AAHttpInternalCacheEnable:private,FifteenMinutes"
            ]
        )
        fun storedPayments(): Call<StoredFormOfPayment>
    }

    interface Catalog {
    }

    interface Core {
        @GET("mobile-buy/payments/v1.0.0/validPaymentTypes")
        fun validPaymentTypes(): Call<ValidPaymentTypes>
    }

    /**
     * Maps each constant to the wire string in productType: SAME_DAY_FLIGHT_CHANGE is sent as
     * "SDFC" and LFBU as "LFBU".
     */
    enum class MWSOfferFulfillProductType(val productType: String) {
        LFBU("LFBU"),
        SAME_DAY_FLIGHT_CHANGE("SDFC")
    }

    /**
     * The multiproduct fulfillment endpoint used by purchase and purchaseIU; its POST is sent with
     * the token-enable header.
     */
    interface Purchase {
        @Headers(value = ["AATokenEnable:true"])
        @POST("mobile-buy/multiproduct/v1.1.0/fulfillment")
        fun purchase(@Body purchaseRequest: PurchaseRequest): Call<PurchaseResponse>
    }

    /**
     * Endpoints used with CallBuilder's default root. Each path is shared by several methods that
     * differ only in the body type that is serialized, and none of these methods carry header
     * annotations.
     */
    interface PurchaseCloud {
        @POST("mobile-buy/buy_v1/bagsFulfillment")
        fun bagsFulfillWithCCAdded(@Body purchaseRequest: BagPurchaseRequestWithCreditCardAdded): Call<BagsFulfillmentResponse>

        @POST("mobile-buy/buy_v1/bagsFulfillment")
        fun bagsFulfillWithCCStored(@Body purchaseRequest: BagPurchaseRequestWithStoredCreditCard): Call<BagsFulfillmentResponse>

        @POST("mobile-buy/buy_v1/bagsFulfillment")
        fun bagsFulfillWithGpay(@Body purchaseRequest: BagPurchaseRequestWithGpay): Call<BagsFulfillmentResponse>

        /**
         * Instant upsell legacy fulfillment, with one method for an added card and one for a
         * stored card.
         */
        @POST("mobile-buy/instantupsell/v1.0.0/offerFulfillment")
        fun iuFulfillmentWithCCAdded(@Body purchaseRequest: IUPurchaseRequestWithCreditCardAdded): Call<IUPurchaseResponse>

        @POST("mobile-buy/instantupsell/v1.0.0/offerFulfillment")
        fun iuFulfillmentWithCCStored(@Body purchaseRequest: IUPurchaseRequestWithStoredCard): Call<IUPurchaseResponse>

        /**
         * Seat purchase paths: the aadvantageNumber goes in the query string as well as, for the
         * stored-card and Gpay types, in the body.
         */
        @POST("mobile-buy/buy_v1/merchFulfill")
        fun merchFulfillWithCCAdded(
            @Query("aadvantageNumber") aadvantageNumber: String,
            @Body purchaseRequest: SeatPurchaseRequestWithCreditCardAdded
        ): Call<SeatPurchaseResponse>

        @POST("mobile-buy/buy_v1/merchFulfill")
        fun merchFulfillWithCCStored(
            @Query("aadvantageNumber") aadvantageNumber: String,
            @Body purchaseRequest: SeatPurchaseRequestWithStoredCreditCard
        ): Call<SeatPurchaseResponse>

        @POST("mobile-buy/buy_v1/merchFulfill")
        fun merchFulfillWithGpay(
            @Query("aadvantageNumber") aadvantageNumber: String,
            @Body purchaseRequest: SeatPurchaseRequestWithGpay
        ): Call<SeatPurchaseResponse>

        /**
         * Offers fulfillment on the same buy_v1 prefix, with one body type per payment option.
         */
        @POST("mobile-buy/buy_v1/offersFulfillment")
        fun offersFulfillmentWithCCAdded(@Body purchaseRequest: OFPurchaseRequestWithCreditCardAdded): Call<FulfillmentResponse>

        @POST("mobile-buy/buy_v1/offersFulfillment")
        fun offersFulfillmentWithCCStored(@Body purchaseRequest: OFPurchaseRequestWithStoredCreditCard): Call<FulfillmentResponse>

        @POST("mobile-buy/buy_v1/offersFulfillment")
        fun offersFulfillmentWithGpay(@Body purchaseRequest: OFPurchaseRequestWithGpay): Call<FulfillmentResponse>
    }

    /**
     * Relative paths resolved against ServerApiRoot.MWS when a call is built with
     * CallBuilder(ServerApiRoot.MWS). They mirror the buy_v1 endpoints of PurchaseCloud but have
     * no instant upsell methods.
     */
    interface PurchaseMWS {
        @POST("bagsFulfillment")
        fun bagsFulfillWithCCAdded(@Body purchaseRequest: BagPurchaseRequestWithCreditCardAdded): Call<BagsFulfillmentResponse>

        @POST("bagsFulfillment")
        fun bagsFulfillWithCCStored(@Body purchaseRequest: BagPurchaseRequestWithStoredCreditCard): Call<BagsFulfillmentResponse>

        @POST("bagsFulfillment")
        fun bagsFulfillWithGpay(@Body purchaseRequest: BagPurchaseRequestWithGpay): Call<BagsFulfillmentResponse>

        /**
         * Seat endpoints actually used by purchaseMerchfulfillMWSTest; the aadvantageNumber query
         * value may be an empty string.
         */
        @POST("merchFulfill")
        fun merchFulfillWithCCAdded(
            @Query("aadvantageNumber") aadvantageNumber: String,
            @Body purchaseRequest: SeatPurchaseRequestWithCreditCardAdded
        ): Call<SeatPurchaseResponse>

        @POST("merchFulfill")
        fun merchFulfillWithCCStored(
            @Query("aadvantageNumber") aadvantageNumber: String,
            @Body purchaseRequest: SeatPurchaseRequestWithStoredCreditCard
        ): Call<SeatPurchaseResponse>

        @POST("merchFulfill")
        fun merchFulfillWithGpay(
            @Query("aadvantageNumber") aadvantageNumber: String,
            @Body purchaseRequest: SeatPurchaseRequestWithGpay
        ): Call<SeatPurchaseResponse>

        /**
         * Offers fulfillment on the MWS root, with one body type per payment option like the
         * PurchaseCloud versions.
         */
        @POST("offersFulfillment")
        fun offersFulfillmentWithCCAdded(@Body purchaseRequest: OFPurchaseRequestWithCreditCardAdded): Call<FulfillmentResponse>

        @POST("offersFulfillment")
        fun offersFulfillmentWithCCStored(@Body purchaseRequest: OFPurchaseRequestWithStoredCreditCard): Call<FulfillmentResponse>

        @POST("offersFulfillment")
        fun offersFulfillmentWithGpay(@Body purchaseRequest: OFPurchaseRequestWithGpay): Call<FulfillmentResponse>
    }
}
