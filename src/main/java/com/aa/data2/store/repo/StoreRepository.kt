/*
 * Keeps a shopping cart and the last flight context as JSON rows in the database's key-value
 * table, and passes payment, purchase and review calls through to the store HTTP API. Cart and
 * flight context go in and out through Moshi adapters, and getCartItems never reports an error, so
 * adding products always builds on whatever cart can be parsed. Network results arrive as
 * DataResponse values and are reshaped with transformDataResponse into the types StoreApi returns.
 * The purchase method buys whatever the stored cart holds, so products go in through
 * addProductsToCart first. Both purchase paths clear the cart once a response with data arrives,
 * keeping it only when a non-success response offers a payment button.
 */
package com.aa.data2.store.repo

import com.aa.android.aabase.common.getTAG
import com.aa.android.aabase.util.DebugLog
import com.aa.android.database.AmericanDatabase
import com.aa.android.database.AmericanDatabase.Companion.KeyValueJsonKeys
import com.aa.android.database.KeyValueJsonTable
import com.aa.data2.configuration.appConfig.ResourceRepository
import com.aa.data2.entity.config.resource.ResourceItem
import com.aa.data2.entity.config.resource.list.StatesUsa
import com.aa.data2.entity.store.network2.PurchaseResponse
import com.aa.data2.store.StoreApi
import com.aa.data2.store.httpapi.StoreHttpApi
import com.aa.data2.store.httpapi.model.BagProduct
import com.aa.data2.store.httpapi.model.FlightContext
import com.aa.data2.store.httpapi.model.InstantUpsellProduct
import com.aa.data2.store.httpapi.model.LFBUProduct
import com.aa.data2.store.httpapi.model.PaymentInfo
import com.aa.data2.store.httpapi.model.PaymentModel
import com.aa.data2.store.httpapi.model.Product
import com.aa.data2.store.httpapi.model.PurchaseFlow
import com.aa.data2.store.httpapi.model.ReviewAndPayInfoResponse
import com.aa.data2.store.httpapi.model.SDFCProduct
import com.aa.data2.store.httpapi.model.SeatProduct
import com.aa.data2.store.httpapi.model.TripSummarySection
import com.aa.data2.store.model.CreditCard
import com.aa.data2.store.model.CreditCardAdded
import com.aa.data2.store.model.CreditCardAdded2
import com.aa.data2.store.model.Address
import com.aa.data2.store.model.Payment
import com.aa.data2.store.model.PaymentAddress
import com.aa.data2.store.model.PaymentMethod
import com.aa.data2.store.model.ProductWithContext
import com.aa.data2.store.model.ProductsWithContext
import com.aa.data2.store.model.StoredPaymentInfo
import com.aa.dataretrieval2.DataError
import com.aa.dataretrieval2.DataResponse
import com.squareup.moshi.Moshi
import java.io.IOException
import java.util.UUID
import javax.inject.Inject

/**
 * Implements StoreApi with four injected collaborators and no state of its own; everything
 * persistent lives in the database rows keyed by SHOPPING_CART and FLIGHT_CONTEXT_LAST. The class
 * is open and two helpers are protected, so subclasses can reuse cart saving and the review
 * transform.
 */
open class StoreRepository @Inject constructor(
    private val moshi: Moshi,
    private val storeHttpApi: StoreHttpApi,
    private val americanDatabase: AmericanDatabase,
    private val resourceRepository: ResourceRepository
) : StoreApi {

    /**
     *  This function converts the credit card information to the format expected by the API
     */
    @Throws(IOException::class)
    private fun toCreditCardAdded2(card: CreditCardAdded, addAddress: Boolean): CreditCardAdded2 {
        // The month and year below are cut from the string this call returns, not from
        // card.expiryDate itself.
        val expiryDate = storeHttpApi.expiryTwo2FourDigitYear(card.expiryDate)

        // Assumes a two-digit month at positions 0 to 1 and the year starting at position 3, e.g.
        // "05/27" gives month "05" and year "27". A string shorter than five characters throws
        // here, and addNewCard turns that into an Error.
        val month = expiryDate.substring(0, 2)
        var year: String = expiryDate.substring(3, 5)
        // A seven-character date carries a four-digit year, e.g. "05/2027" gives year "2027" in
        // place of the "20" taken by the line above.
        if (expiryDate.length == 7) {
            year = expiryDate.substring(3, 7)
        }

        // Spaces are stripped from the number, so "4111 1111" is sent as "41111111". Every
        // converted card is marked primary.
        return CreditCardAdded2(
            addToProfile = card.addToProfile.toBoolean(),
            cardNickName = card.cardNickName,
            nameOnCard = card.nameOnCard,
            type = card.type,
            number = card.number.filterNot { it.isWhitespace() },
            expiryDate = expiryDate,
            expiryMonth = month,
            expiryYear = year,
            primary = true
        ).also {
            // The address is set after construction and only when asked; line2 is always sent as
            // null even if the card's address has one.
            if (addAddress) {
                it.address = PaymentAddress(
                    line1 = card.address.line1,
                    line2 = null,
                    state = card.address.state,
                    city = card.address.city,
                    zipCode = card.address.zipCode
                )
            }
        }
    }

    /**
     * Adds a new card, including its address, as payment for the given purchase flow.
     */
    override fun addNewCard(
        purchaseFlow: PurchaseFlow,
        newCard: CreditCardAdded
    ): DataResponse<PaymentInfo> {
        return try {
            // A null paymentId means a new payment rather than a change to a stored one; only the
            // paymentInfo part of the result is passed back.
            storeHttpApi.addPayment(
                purchaseFlow = purchaseFlow,
                paymentId = null,
                payment = toCreditCardAdded2(newCard, true)
            ).transformDataResponse { result -> result.paymentInfo }
        } catch (e: Exception) {
            // Catches failures from both the date conversion and the HTTP call, so callers receive
            // an Error instead of an exception.
            DataResponse.Error(DataError.UNKNOWN(), e, "Error -> addNewCard()")
        }
    }

    /**
     *  This method basically adds a CartProduct list the the shopping cart
     */
    override fun addProductToCart(
        product: ProductWithContext,
        flightContext: FlightContext?
    ): DataResponse<ProductsWithContext> {
        return try {
            // Delegates to the list version, which already catches its own exceptions, so this
            // catch only sees failures raised outside that call.
            addProductsToCart(listOf(product), flightContext)
        } catch (e: Exception) {
            DebugLog.e("StoreRepository", "addProductToCart() failed -> $product", e)
            DataResponse.Error(
                dataError = DataError.UNKNOWN(),
                throwable = Exception(),
                message = "addProductToCart() failed -> $product"
            )
        }
    }

    /**
     *  This method basically adds a list of CartProducts to the shopping cart
     */
    override fun addProductsToCart(
        products: List<ProductWithContext>,
        flightContext: FlightContext?
    ): DataResponse<ProductsWithContext> {
        return try {
            // The whole batch is taken to belong to the first product's session; an empty list
            // throws here and ends in the Error below.
            val newProductsShoppingSessionID = products.first().shopSessionId

            // getCartItems always succeeds, falling back to an empty cart, so a missing or
            // unreadable cart simply counts as empty.
            val existingProducts = getCartItems().toData()?.products.orEmpty()

            val oldProductsShoppingSessionID =
                existingProducts.firstOrNull()?.shopSessionId
            // A non-empty cart from another shopping session is discarded.
            val resetProducts = existingProducts.isNotEmpty() &&
                oldProductsShoppingSessionID != newProductsShoppingSessionID

            // Example: the cart holds two items from session "A" and the new products are from
            // session "B"; the stored cart is deleted and the saved cart holds only the new
            // products. With matching sessions the new products are appended after the two
            // existing ones.
            val cartToSave = if (resetProducts) {
                emptyTheCart()
                emptyList<ProductWithContext>()
            } else {
                existingProducts
            }
            val itemsWithMutableList = cartToSave.toMutableList()
            itemsWithMutableList.addAll(products)

            // The saved cart takes the given flightContext, replacing any earlier one, even when
            // it is null.
            DataResponse.Success(
                saveShoppingCart(
                    ProductsWithContext(
                        products = itemsWithMutableList,
                        resFlightContext = flightContext
                    )
                )
            )
        } catch (e: Exception) {
            DebugLog.e("StoreRepository", "addProductsToCart() failed -> $products", e)
            DataResponse.Error(
                dataError = DataError.UNKNOWN(),
                throwable = Exception(),
                message = "addProductsToCart() failed -> $products"
            )
        }
    }

    override fun addUpdateFlightContext(flightContext: FlightContext) {
        // Stored under FLIGHT_CONTEXT_LAST with insert-or-update, so each call overwrites the
        // previous context; getFlightContext reads it back.
        moshi.adapter(FlightContext::class.java).toJson(flightContext)?.let { value ->
            KeyValueJsonTable(KeyValueJsonKeys.FLIGHT_CONTEXT_LAST.key, value).let { table ->
                americanDatabase.keyValueJsonDao().insertUpdate(table)
            }
        }
    }

    override fun canGpay(
        purchaseFlow: PurchaseFlow,
        primaryPayments: PaymentModel,
        backupPayments: PaymentModel?
    ): Boolean {

        // Check if primary supports gpay.
        val primaryVisaCheckout = primaryPayments.paymentOptions
            .any { it.type  == StoreApi.googlePayPaymentMethod.type }

        // Check if backup supports gpay.
        val backupSupportsAmericanExpress = backupPayments?.paymentOptions
            ?.any { it.type  == StoreApi.googlePayPaymentMethod.type } ?: false

        // Both branches return the same value: true when either the primary or the backup options
        // list the Google Pay type.
        return when (purchaseFlow) {
            PurchaseFlow.InstantUpsell -> primaryVisaCheckout || backupSupportsAmericanExpress
            else -> primaryVisaCheckout || backupSupportsAmericanExpress
        }
    }

    /**
     * Answers from the stored cart only; with no readable cart the result is false, and the
     * appCompat argument plays no part.
     */
    override fun canGpayCartAppCompat(appCompat: Boolean): Boolean {
        getCartItems().toData()?.let { cart ->
            var bagProducts = 0
            var lfbuProducts = 0
            var sdfcProducts = 0
            var seatProducts = 0

            // Count cart items.
            for (product in cart.products) {
                // An instant upsell product ends the scan at once with true; types other than the
                // five listed are not counted.
                when (product.product) {
                    is BagProduct -> bagProducts += 1
                    is InstantUpsellProduct -> return true
                    is LFBUProduct -> lfbuProducts += 1
                    is SDFCProduct -> sdfcProducts += 1
                    is SeatProduct -> seatProducts += 1
                }
            }

            // Since maxValue is one of the four counts, the check below passes whenever at least
            // one bag, LFBU, SDFC or seat product is in the cart, e.g. counts 2, 0, 0, 1 give
            // maxValue 2 and true; only a cart without any of them returns false.
            val maxValue = maxOf(
                bagProducts,
                lfbuProducts,
                sdfcProducts,
                seatProducts
            )

            if (maxValue > 0 && (bagProducts == maxValue
                        || sdfcProducts == maxValue
                        || lfbuProducts == maxValue
                        || seatProducts == maxValue)
            ) {
                return true
            }
        }
        return false
    }

    /**
     *  Creates a new random shopping session ID.
     */
    override fun createShoppingSessionId(): String {
        // A version 4 UUID string, e.g. 36 characters with hyphens; addProductsToCart compares
        // these ids to decide whether to keep the old cart.
        return UUID.randomUUID().toString().also {
            DebugLog.d(getTAG(this), "New shopping ID -> $it")
        }
    }

    /**
     *  This method basically removes the shopping cart if there is one
     */
    override fun emptyTheCart() {
        // Deletes the whole cart row; the flight context row is kept.
        americanDatabase.keyValueJsonDao().delete(
            KeyValueJsonKeys.SHOPPING_CART.key
        )
        DebugLog.d(getTAG(this), "emptyTheCart()")
    }

    /**
     *  Get the shopping cart's data
     */
    override fun getCartItems(): DataResponse<ProductsWithContext> {
        // Every path returns Success: a missing row, an empty string, JSON that parses to null or
        // a thrown exception all give an empty product list.
        return try {
            //Try to get the shopping cart from the key-value database
            val dbItem = americanDatabase.keyValueJsonDao().getJson(KeyValueJsonKeys.SHOPPING_CART.key)
            if (dbItem != null) {
                if (dbItem.isEmpty()) {
                    return DataResponse.Success(ProductsWithContext(emptyList()))
                } else {
                    val products = moshi.adapter(ProductsWithContext::class.java).fromJson(dbItem)
                    if (products != null) {
                        return DataResponse.Success(products)
                    }
                }
            }

            DataResponse.Success(ProductsWithContext(emptyList()))
        } catch (e: Exception) {
            DebugLog.e(getTAG(this), "getCartItems() failed.", e)
            DataResponse.Success(ProductsWithContext(emptyList()))
        }
    }

    /**
     * This method basically gets the flight object that almost all store API calls
     * require.
     */
    override fun getFlightContext(): DataResponse<FlightContext> {
        return try {
            // Unlike getCartItems, a missing, empty or unparseable value is reported as an Error,
            // because callers need a real context.
            val dbItem = americanDatabase.keyValueJsonDao().getJson(KeyValueJsonKeys.FLIGHT_CONTEXT_LAST.key)

            if (dbItem != null && dbItem.isNotEmpty()) {
                val flightContext = moshi.adapter(FlightContext::class.java).fromJson(dbItem)
                if (flightContext != null) {
                    return DataResponse.Success(flightContext)
                }
            }
            // Reached when nothing usable was stored, e.g. before any addUpdateFlightContext call
            // or after removeFlightContext.
            return DataResponse.Error(
                dataError = DataError.UNKNOWN(),
                throwable = Exception(),
                message = "getFlightContext() failed"
            )
        } catch (e: Exception) {
            DebugLog.e(getTAG(this), "getCartItems() failed.", e)
            return DataResponse.Error(
                dataError = DataError.UNKNOWN(),
                throwable = e,
                message = "getFlightContext() failed"
            )
        }
    }

    /**
     * Purchases the products in the shopping cart with the given payment.
     */
    override fun purchase(payment: Payment): DataResponse<PurchaseResponse> {
        // Collects every cart product, instant upsell ones included, so they are also part of the
        // list sent to purchaseIU.
        val productsToPurchase = ArrayList<Product<*>>()
        var purchaseResponse = when (val res = getCartItems()) {
            is DataResponse.Success -> {
                var iuProduct: InstantUpsellProduct? = null
                // If several instant upsell products are in the cart, the last one seen is used.
                res.value.products.forEach {
                    if (it.product is InstantUpsellProduct) {
                        iuProduct = it.product as InstantUpsellProduct
                    }

                    productsToPurchase.add(it.product)
                }
                // A cart with no instant upsell product goes through the plain purchase call;
                // otherwise the upsell product is passed apart from the full list.
                if (iuProduct == null) {
                    storeHttpApi.purchase(productsToPurchase, payment)
                }
                else {
                    storeHttpApi.purchaseIU(
                        iuProduct = iuProduct as InstantUpsellProduct,
                        products = productsToPurchase,
                        payment = payment
                    )
                }
            }

            is DataResponse.Error -> {
                // Carries the cart error forward as the purchase result without calling the API.
                res.transformDataResponse()
            }

            is DataResponse.Loading -> DataResponse.Loading()
        }

        // Clean cart on success.
        purchaseResponse.toData()?.let {
            // Runs only when the response holds data; an Error or Loading result leaves the cart
            // untouched. Example: status "failed" with a button whose action is "payment" keeps
            // the cart so the user can pay again, while "failed" with other buttons, or "success",
            // clears it.
            if (it.status != "success") {
                // Payment failed. Empty cart only if action is not to make payment
                it.buttons.any { button ->
                    button.action.action == "payment"
                }.also { containsPayment ->
                    if (!containsPayment) {
                        emptyTheCart()
                    }
                }
            } else {
                emptyTheCart()
            }
        }

        return purchaseResponse
    }

    /**
     * This method should combine the call to save the payment and the call to purchase shopping
     * items in the shopping cart
     */
    override fun purchase2(cartId: String, paymentToBeProcessed: Payment?): DataResponse<PurchaseResponse> {
        // Sends the cart id and optional payment straight to the API without reading the stored
        // cart; the cart cleanup below follows the same rules as purchase.
        var purchaseResponse = storeHttpApi.purchase2(cartId, paymentToBeProcessed)
        purchaseResponse.toData()?.let {
            if (it.status != "success") {
                // Payment failed. Empty cart only if action is not to make payment
                it.buttons.any { button ->
                    button.action.action == "payment"
                }.also { containsPayment ->
                    if (!containsPayment) {
                        emptyTheCart()
                    }
                }
            } else {
                emptyTheCart()
            }
        }
        return purchaseResponse
    }

    override fun removeFlightContext() {
        // After this, getFlightContext returns an Error until a new context is stored.
        americanDatabase.keyValueJsonDao().delete(
            KeyValueJsonKeys.FLIGHT_CONTEXT_LAST.key
        )
    }

    protected fun saveShoppingCart(shoppingCart: ProductsWithContext): ProductsWithContext {
        // Writes the full cart as one JSON value, replacing the stored one; if serialization
        // yields null nothing is written, yet the input is still returned.
        moshi.adapter(ProductsWithContext::class.java).toJson(shoppingCart)?.let { value ->
            KeyValueJsonTable(KeyValueJsonKeys.SHOPPING_CART.key, value).let { table ->
                americanDatabase.keyValueJsonDao().insertUpdate(table)
            }
        }
        return shoppingCart
    }

    /**
     *  Selects a stored card as payment for the given purchase flow.
     *  @return PaymentInfo of the updated selection
     */
    override fun updateStoredCardSelection(
        purchaseFlow: PurchaseFlow,
        cardId: String
    ): DataResponse<PaymentInfo> {
        // Passes the card id as paymentId with no payment body, the opposite of addNewCard; API
        // errors flow through transformDataResponse and are not caught here.
        return storeHttpApi.updatePaymentSelection(
            purchaseFlow = purchaseFlow,
            paymentId = cardId,
            payment = null
        ).transformDataResponse { result ->
            result.paymentInfo
        }
    }
    /**
     * This method returns a list of USA states
     */
    override fun usStates(): DataResponse<List<ResourceItem>> {

        // Turns the resource lookup into a synchronous DataResponse and keeps only the list of
        // state items.
        return resourceRepository.getStatesUsa().toDataResponseSync<DataResponse<StatesUsa>, StatesUsa>()
            .transformDataResponse { it.usaStatesList.resourceItems }
    }

    /**
     *  Returns an empty cart; the stored cart is left untouched.
     */
    override fun removeProductFromCart(product: ProductWithContext): DataResponse<ProductsWithContext> {
        return DataResponse.Success(ProductsWithContext(emptyList<ProductWithContext>()))
    }

    override fun reviewAndPayInfo(purchaseFlow: PurchaseFlow, cartID: String): DataResponse<ReviewAndPayInfoResponse> {
        // The response goes through transformUnassociatedProducts before it is returned.
        return storeHttpApi.reviewAndPayInfo(
            purchaseFlow = purchaseFlow,
            cartID = cartID
        ).transformDataResponse(transformUnassociatedProducts())
    }

    /**
     *  Stored cards sorted by nickname, primary card first, at most [count] cards when given.
     */
    override fun storedPayments(count: Int?): DataResponse<StoredPaymentInfo> {
        // Example with count 2 and cards named B (primary), A and C: sorting gives A, B, C; B goes
        // first, then A is added and the list reaches 2, so the result is B, A. With count null
        // every card is kept, primary first.
        return storeHttpApi.storedPayments().transformDataResponse { sfop ->
            val cardList = sfop.storedCards.sortedBy { it.nickname }.toMutableList()
            var filteredCardList = mutableListOf<PaymentMethod>()
            var mainCard = cardList.find { card -> card.isPrimary }
            // Is -1 when no card is primary, so the check below skips none.
            val indexOfMainCard = cardList.indexOf(mainCard)

            // Put the primary card at the first position
            mainCard?.let {
                filteredCardList.add(0, it)
            }

            cardList.forEachIndexed { index, card ->
                if(count != null && filteredCardList.size==count)
                    return@forEachIndexed
                if (index !=indexOfMainCard)
                filteredCardList.add(card)
            }

            // Builds the result as an anonymous StoredPaymentInfo, copying the address and email
            // from the API response.
            object : StoredPaymentInfo {
                override var paymentMethods: List<PaymentMethod> = filteredCardList
                override var paymentAddress: Address = sfop.paymentAddress
                override var emailAddress: String? = sfop.emailAddress
            }
        }
    }

    override fun validPaymentTypes(): DataResponse<List<CreditCard>> {
        // Only the credit card list of the valid payment types is returned.
        return storeHttpApi.validPaymentTypes().transformDataResponse {
            it.validPaymentTypes.creditCards
        }
    }

    /**
     * Returns a function rather than changing a response directly, so it can be handed to
     * transformDataResponse.
     */
    protected fun transformUnassociatedProducts()
            : (ReviewAndPayInfoResponse) -> ReviewAndPayInfoResponse {

        // Changes the given response in place and returns that same object.
        return { rpir ->

            // Replace the trip summary sections with one empty section per unassociated product.
            rpir.reviewAndPayInfo?.tripSummaryInfo?.unassociatedProducts?.let {
                val ts = mutableListOf<TripSummarySection>().apply {
                    for (x in it) {
                        // Each section takes only the product's title as its description and
                        // carries no products.
                        val v = TripSummarySection(description = x.title, products = emptyList())
                        this.add(v)
                    }
                }

                rpir.reviewAndPayInfo?.tripSummaryInfo?.sections = ts
            }

            rpir
        }
    }
}
