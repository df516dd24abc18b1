/*
 * Wraps three Retrofit endpoint groups (member-authenticated payment calls, core cart and
 * payment-type lookups, and purchase fulfillment) and exposes them as blocking methods that return
 * a DataResponse. Each method follows the same path: build the Retrofit Observable, wrap it with
 * NetworkDataUtils.buildDataRequest and the expected response class, pass it to
 * dataRequestManager.getData, then convert the result with toDataResponseSync. Some methods first
 * adjust their inputs: they strip the "iu2_" prefix from cart or correlation ids, remove
 * whitespace from card numbers, or widen two-digit expiry years. Those card edits change the
 * caller's Payment object in place.
 */
package com.aa.data2.store.httpapi

import com.aa.android.aabase.util.DebugLog
import com.aa.data2.entity.store.network2.PurchaseResponse
import com.aa.data2.store.httpapi.model.InstantUpsellProduct
import com.aa.data2.store.httpapi.model.Product
import com.aa.data2.store.httpapi.model.Purchase2Request
import com.aa.data2.store.httpapi.model.PurchaseFlow
import com.aa.data2.store.httpapi.model.PurchaseRequest
import com.aa.data2.store.httpapi.model.ReviewAndPayInfoResponse
import com.aa.data2.store.httpapi.model.StoredFormOfPayment
import com.aa.data2.store.httpapi.model.ValidPaymentTypes
import com.aa.data2.store.model.CreditCardAdded2
import com.aa.data2.store.model.Payment
import com.aa.data2.store.model.PaymentSelectionResponse
import com.aa.data2.store.model.PaymentSelectionUpdateRequest
import com.aa.data2.store.repo.toDataResponseSync
import com.aa.dataretrieval2.AuthenticationHandler
import com.aa.dataretrieval2.DataRequestManager
import com.aa.dataretrieval2.DataResponse
import com.aa.dataretrieval2.NetworkDataUtils
import io.reactivex.rxjava3.core.Observable
import java.util.Calendar
import javax.inject.Inject
import kotlin.math.absoluteValue
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query

/**
 * HTTP implementation of the Store API
 *
 * @see {[com.aa.data2.store.httpapi.StoreHttpApi.Core]}
 * @see {[com.aa.data2.store.httpapi.StoreHttpApi.AAMember]}
 * @see {[com.aa.data2.store.httpapi.StoreHttpApi.Purchase]}
 */
class StoreHttpApi @Inject constructor(
    private val coreRetrofitApi: Core,
    private val aaMemberRetrofitApi: AAMember,
    private val purchaseRetrofitApi: Purchase,
    private val authenticationHandler: AuthenticationHandler,
    private val dataRequestManager: DataRequestManager
) {

    /*
     * HTTP API Interfaces (Retrofit)
     */

    /**
     * API endpoints that requires AAMember Auth
     */
    interface AAMember {
        /**
         * Only storedPayments on this class calls this endpoint, and it forces a blocking
         * reauthentication before the request.
         */
        @GET("api/mobile-buy/payments/v1.0.0/storedFormOfPayment/")
        fun storedPayments(): Observable<StoredFormOfPayment>

        /**
         * The update-selection and add-card endpoints take the same request body type. This one
         * changes which stored payment is selected.
         */
        @PUT("api/mobile-buy/v2.0.0/reviewAndPay/payment/updateSelection")
        fun updatePaymentSelection(@Body paymentUpdateRequest: PaymentSelectionUpdateRequest)
                : Observable<PaymentSelectionResponse>

        /**
         * Receives the same PaymentSelectionUpdateRequest shape as updatePaymentSelection, with a
         * new card filled in.
         */
        @POST("api/mobile-buy/v2.0.0/reviewAndPay/payment/addCard")
        fun addPayment(@Body paymentUpdateRequest: PaymentSelectionUpdateRequest)
                : Observable<PaymentSelectionResponse>
    }

    /**
     * Core API endpoints
     */
    interface Core {
        /**
         * Both query values are sent as strings; callers pass the flow's serializedName, not the
         * enum itself.
         */
        @GET("api/mobile-buy/v1.0.0/reviewAndPay/showCart")
        fun reviewAndPayInfo(
            @Query("purchaseFlow") purchaseFlow: String,
            @Query("cartId") cartId: String
        ): Observable<ReviewAndPayInfoResponse>

        /**
         * Cache this response for a week, since it's rarely updated.
         */
        @Headers("HttpInternalCacheEnable:public,Week")
        @GET("api/mobile-buy/payments/v1.0.0/validPaymentTypes")
        fun validPaymentTypes(): Observable<ValidPaymentTypes>
    }

    /**
     * API endpoints that use purchase auth
     */
    interface Purchase {
        /**
         * Purchase with [PurchaseRequest]
         *
         * @param request
         *
         * @return service response form the purchase APIs
         */

        @POST("api/mobile-buy/multiproduct/v1.1.0/fulfillment")
        fun purchase(@Body request: PurchaseRequest): Observable<PurchaseResponse>

        /**
         * Purchase with [Purchase2Request]
         *
         * @param request
         *
         * @return service response form the purchase API
         */
        @POST("api/mobile-buy/multiproduct/v2.0.0/fulfillment")
        fun purchase2(@Body request: Purchase2Request): Observable<PurchaseResponse>
    }

    /**
     * Fetches the review-and-pay cart summary for a flow and cart id.
     */
    fun reviewAndPayInfo(
        purchaseFlow: PurchaseFlow,
        cartID: String
    ): DataResponse<ReviewAndPayInfoResponse> {
        // The two branches differ only in the cart id: instant-upsell carts have the "iu2_" prefix
        // removed before the query is sent.
        return when (purchaseFlow) {
            // replace removes every "iu2_" occurrence, so "iu2_ABC" is sent as "ABC"; an id
            // without the prefix passes through unchanged.
            PurchaseFlow.InstantUpsell -> dataRequestManager.getData(
                NetworkDataUtils.buildDataRequest(
                    coreRetrofitApi.reviewAndPayInfo(
                        purchaseFlow = purchaseFlow.serializedName,
                        cartId = cartID.replace("iu2_", "")
                    ),
                    ReviewAndPayInfoResponse::class.java
                )
            ).toDataResponseSync()
            else -> dataRequestManager.getData(
                NetworkDataUtils.buildDataRequest(
                    coreRetrofitApi.reviewAndPayInfo(
                        purchaseFlow = purchaseFlow.serializedName,
                        cartId = cartID
                    ),
                    ReviewAndPayInfoResponse::class.java
                )
            ).toDataResponseSync()
        }

    }

    /**
     * Either paymentId or payment may be null. Both go into the request body as they are, with no
     * check here.
     */
    fun addPayment(
        purchaseFlow: PurchaseFlow,
        paymentId: String?,
        payment: CreditCardAdded2?,
    ): DataResponse<PaymentSelectionResponse> {
        return dataRequestManager.getData(
            NetworkDataUtils.buildDataRequest(
                aaMemberRetrofitApi.addPayment(
                    PaymentSelectionUpdateRequest(
                        purchaseFlow = purchaseFlow.serializedName,
                        id = paymentId,
                        newCard = payment
                    )
                ),
                PaymentSelectionResponse::class.java
            )
        ).toDataResponseSync()
    }

    fun storedPayments(): DataResponse<StoredFormOfPayment> {
        // Blocks until reauthentication finishes, so the member-auth request below is made only
        // after the reauthentication call returns.
        authenticationHandler.synchronousReauthenticate()
        return dataRequestManager.getData(
            NetworkDataUtils.buildDataRequest(
                aaMemberRetrofitApi.storedPayments(),
                StoredFormOfPayment::class.java
            )
        ).toDataResponseSync()
    }

    /**
     * Builds the same request as addPayment, but sends it to the update-selection endpoint.
     */
    fun updatePaymentSelection(
        purchaseFlow: PurchaseFlow,
        paymentId: String?,
        payment: CreditCardAdded2?
    ): DataResponse<PaymentSelectionResponse> {
        return dataRequestManager.getData(
            NetworkDataUtils.buildDataRequest(
                aaMemberRetrofitApi.updatePaymentSelection(
                    PaymentSelectionUpdateRequest(
                        purchaseFlow = purchaseFlow.serializedName,
                        id = paymentId,
                        newCard = payment
                    )
                ),
                PaymentSelectionResponse::class.java
            )
        ).toDataResponseSync()
    }

    /**
     * The Core interface marks this endpoint with a one-week internal cache header, so repeated
     * calls may not reach the network.
     */
    fun validPaymentTypes(): DataResponse<ValidPaymentTypes> {
        return dataRequestManager.getData(
            NetworkDataUtils.buildDataRequest(
                coreRetrofitApi.validPaymentTypes(),
                ValidPaymentTypes::class.java
            )
        ).toDataResponseSync()
    }

    /*
     *
     * Purchase Call
     *
     */

    fun purchase(
        products: ArrayList<Product<*>>,
        payment: Payment
    ): DataResponse<PurchaseResponse> {
        // The expiry on the caller's own credit card object is rewritten, so the change stays
        // after this call returns. With no card, the payment is sent unchanged.
        payment.creditCard?.let {
            it.expiryDate = expiryTwo2FourDigitYear(it.expiryDate)
        }

        return dataRequestManager.getData(
            NetworkDataUtils.buildDataRequest(
                purchaseRetrofitApi.purchase(PurchaseRequest(products, payment)),
                PurchaseResponse::class.java
            )
        ).toDataResponseSync()
    }

    fun purchase2(
        cartID: String,
        payment: Payment?
    ): DataResponse<PurchaseResponse> {
        // purchase2 never widens the expiry year; it only normalises the card number.
        payment?.creditCard?.let {
            // Removes every whitespace character, so "4111 1111" becomes "41111111".
            it.number = it.number.filterNot { string -> string.isWhitespace() }
        }

        // The prefix is stripped from the cart id here for every cart, unlike reviewAndPayInfo,
        // which does so only for the instant-upsell flow.
        return dataRequestManager.getData(
            NetworkDataUtils.buildDataRequest(
                purchaseRetrofitApi.purchase2(
                    Purchase2Request(
                        cartID.replace("iu2_", ""), payment
                    )
                ),
                PurchaseResponse::class.java
            )
        ).toDataResponseSync()
    }

    /**
     * Same as purchase, except that any InstantUpsellProduct in the list first has its correlation
     * id cleaned. The separate iuProduct argument is not read.
     */
    fun purchaseIU(
        iuProduct: InstantUpsellProduct,
        products: ArrayList<Product<*>>,
        payment: Payment
    ): DataResponse<PurchaseResponse> {
        // Only elements that are InstantUpsellProduct are changed; the list and its other products
        // are left as they are.
        products.forEach { product ->
            if (product is InstantUpsellProduct) {
                val correlation = product.productDetails.correlationId
                    .replace("iu2_", "")
                // The cleaned id is written back into the product details, so the caller's product
                // also loses the prefix.
                product.productDetails.correlationId = correlation
            }
        }

        payment.creditCard?.let {
            it.expiryDate = expiryTwo2FourDigitYear(it.expiryDate)
        }
        return dataRequestManager.getData(
            NetworkDataUtils.buildDataRequest(
                purchaseRetrofitApi.purchase(PurchaseRequest(products, payment)),
                PurchaseResponse::class.java
            )
        ).toDataResponseSync()
    }

    /**
     * Widens a two-digit expiry year to four digits, using the thousands part of the current
     * calendar year.
     */
    fun expiryTwo2FourDigitYear(expiry: String): String {
        return try {
            // The length comes from the trimmed text, but the substrings below index the untrimmed
            // string.
            val length = expiry.trim().length
            // Worked example: for "12/25" the length is 5, the last two characters give 25, and
            // any current year from 2000 to 2999 gives 2000, so the result is 2025.
            val actualExpiry =
                ((Calendar.getInstance()[Calendar.YEAR] / 1000).absoluteValue) * 1000 + expiry.substring(length - 2, length).toInt()

            // Keeps the first three characters (month and separator) and appends the four-digit
            // year: "12/25" becomes "12/2025".
            expiry.substring(0, 3) + actualExpiry.toString()
        } catch (e: Exception) {
            // A string shorter than three characters, or non-numeric final two characters, throws
            // here.
            DebugLog.e("StoreHttpApi", "Unable to convert expiry -> $expiry to four digit year", e)
            // On any failure the input is returned unchanged, so the request is still sent with
            // the original expiry.
            expiry
        }

    }
}
