package com.aa.data2.store

import com.aa.data2.entity.config.resource.ResourceItem
import com.aa.data2.entity.store.network2.PurchaseResponse
import com.aa.data2.store.httpapi.model.FlightContext
import com.aa.data2.store.httpapi.model.PaymentInfo
import com.aa.data2.store.httpapi.model.PaymentModel
import com.aa.data2.store.httpapi.model.PurchaseFlow
import com.aa.data2.store.httpapi.model.ReviewAndPayInfoResponse
import com.aa.data2.store.model.CreditCard
import com.aa.data2.store.model.CreditCardAdded
import com.aa.data2.store.model.Payment
import com.aa.data2.store.model.PaymentMethod
import com.aa.data2.store.model.ProductWithContext
import com.aa.data2.store.model.ProductsWithContext
import com.aa.data2.store.model.StoredPaymentInfo
import com.aa.dataretrieval2.DataResponse

/**
 * Interface for Store data source.
 */
interface StoreApi {

    /*
      *
      * API Callers
       */

    /**
     * Returns user's stored payment info. This includes the user's
     * stored payment options as well as the complete list of valid form of
     * payments as well as additional stored payment methods like Address and
     * Contact info.
     *
     * @param bundleId
     * The id for the current bundle checkout cart id
     */
    fun storedPayments(bundleId: Int? = null): DataResponse<StoredPaymentInfo>

    /**
     * Notifies the backend of the current payment option selection.
     */
    fun updateStoredCardSelection(
        purchaseFlow: PurchaseFlow,
        paymentId: String
    ): DataResponse<PaymentInfo>

    /**
     * Adds a new Card to the user's stored payment info
     */
    fun addNewCard(purchaseFlow: PurchaseFlow, cardInfo: CreditCardAdded): DataResponse<PaymentInfo>

    /**
     * Returns a valid list of form of payment types (e.g., MasterCard, VISA,
     * Amex, etc.) and its associated information, (e.g., Decline list).
     */
    fun validPaymentTypes(): DataResponse<List<CreditCard>>

    /**
     * Complete Purchase Flow
     *
     * Complete a purchase for a given [Payment] and cart of products.
     *
     * @param payment
     * payment information for this purchase
     */
    fun purchase(payment: Payment): DataResponse<PurchaseResponse>

    /**
     * Complete Purchase Flow
     *
     * Complete a purchase for a given [Payment] and cart of products.
     *
     * @param cartId
     * The id for the current checkout cart
     *
     * @param payment
     * payment information for this purchase
     * @return service response form the purchase API
     */
    fun purchase2(cartId: String, payment: Payment?): DataResponse<PurchaseResponse>

    fun canGpay(purchaseFlow: PurchaseFlow, paymentMethod: PaymentModel, storedPayment: PaymentModel?): Boolean

    /**
     * Check google pay as a payment option in cart
     */
    fun canGpayCartAppCompat(canSupport: Boolean): Boolean

    fun addUpdateFlightContext(flightContext: FlightContext)

    fun removeFlightContext()

    fun getFlightContext(): DataResponse<FlightContext>

    // New cart api's
    fun createShoppingSessionId(): String

    fun getCartItems(): DataResponse<ProductsWithContext>

    /**
     * context defaults to null, so callers adding a product with no flight context can omit it.
     * The same holds for addProductsToCart.
     */
    fun addProductToCart(productWithContext: ProductWithContext, context: FlightContext? = null): DataResponse<ProductsWithContext>

    fun addProductsToCart(productsWithContext: List<ProductWithContext>, context: FlightContext? = null): DataResponse<ProductsWithContext>

    fun removeProductFromCart(productWithContext: ProductWithContext): DataResponse<ProductsWithContext>

    fun emptyTheCart()

    fun reviewAndPayInfo(
        purchaseFlow: PurchaseFlow,
        cartId: String
    ): DataResponse<ReviewAndPayInfoResponse>

    fun usStates():DataResponse<List<ResourceItem>>
    companion object {
        // The getter builds a new object on every access, so changing a field on one returned
        // instance never affects a later read of newCCPaymentMethod.
        val newCCPaymentMethod: PaymentMethod
            get() {
                return object : PaymentMethod {
                    override var addToProfile = false
                    override var isExpired = false
                    override var isPrimary = false
                    override var last4: String? = null
                    /**
                     * Every instance starts with the fixed id "new", so code matching on id treats
                     * all of them alike regardless of other fields.
                     */
                    override var id = "new"
                    override var nickname: String? = null
                    /**
                     * type starts as "Unknown". As a var it can be overwritten on the returned
                     * instance without changing what the next access returns.
                     */
                    override var type = "Unknown"
                }
            }

        // Like newCCPaymentMethod, each access yields a fresh instance, here with id "gpay",
        // nickname "Google Pay" and type "GOOGLEPAY".
        val googlePayPaymentMethod: PaymentMethod
            get() {
                return object : PaymentMethod {
                    override var addToProfile = false
                    override var isExpired = false
                    override var isPrimary = false
                    override var last4: String? = null
                    override var id = "gpay"
                    override var nickname: String? = "Google Pay"
                    override var type = "GOOGLEPAY"

                }
            }
    }

    /**
     * This default body is inherited by implementations unless they override it. The first element
     * is the currency code and the second its symbol, giving ("USD", "$").
     */
    fun getDefaultCurrencyCodeAndSymbol(): Pair<String, String> {
        return Pair("USD", "$")
    }
}
