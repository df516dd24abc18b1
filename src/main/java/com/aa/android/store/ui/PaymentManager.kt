/*
 * Keeps a cart of products and discounts for a set of injected payment providers and pays for the
 * cart through them, reporting the outcome as LiveData. payForProducts and retryPurchase both go
 * through purchase, which splits the cart into high and low priority products. High priority
 * products are sent to their providers first, and low priority ones are sent only if every high
 * priority purchase succeeded; otherwise the low priority products are recorded as failed without
 * being sent. Each stage collects provider replies into a PaymentResult and posts it once the
 * count of failed plus successful entries equals its product count. The shared state field ties
 * the stages together, and addProduct clears the cart whenever state is not PENDING.
 */
package com.aa.android.store.ui

import android.app.ProgressDialog
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.aa.android.R
import com.aa.android.aabase.AALibUtils
import com.aa.android.model.payment.data.ErrorCode
import com.aa.android.model.payment.data.ProviderPaymentDetails
import com.aa.android.store.PaymentProvider
import com.aa.android.store.PaymentProviderId
import com.aa.android.store.ui.model.PaymentInfo
import com.aa.android.store.ui.model.PaymentResult
import com.aa.android.store.ui.model.Product
import com.aa.android.store.ui.model.ProductDiscount
import java.math.BigDecimal
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Singleton holding every bound PaymentProvider; products are matched to a provider by comparing
 * product.providerId with the provider's id.
 */
@Singleton
class PaymentManager @Inject constructor(var providers: Set<@JvmSuppressWildcards PaymentProvider>) {

    /**
     * Through addProduct this holds at most one product per provider id, except INSTANT_UPSELL
     * products, which are never replaced.
     */
    val products: ArrayList<Product> = ArrayList()
    /**
     * addDiscount keeps one discount per provider id, and a provider receives the first discount
     * whose providerId matches its own.
     */
    val discounts: ArrayList<ProductDiscount> = ArrayList()
    /**
     * NONE at first and after reset, PENDING while a cart is being built or paid for, then SUCCESS
     * or FAILURE once a payment stage finishes.
     */
    var state = PaymentState.NONE

    /**
     * Runs the high priority transactions first and, if all of them succeed,
     * goes on to the low priority ones.
     * Responsible for holding the final result of both high priority and low priority.
     */
    private fun completeHighAndLowPriorityTransactions(
        highPriorityProducts: List<Product>,
        lowPriorityProducts: List<Product>,
        paymentInfo: PaymentInfo,
        lifecycleOwner: LifecycleOwner,
        loadingDialog: ProgressDialog
    ): LiveData<PaymentResult> {
        // Also handed to completePurchaseForPaymentProvider, which writes a failure straight into
        // it when a product has no matching provider.
        val highPriorityResult = PaymentResult()
        val highPriorityPaymentLiveData = MutableLiveData<PaymentResult>()
        val combinedLiveData = MutableLiveData<PaymentResult>()

        // Called once for each value a provider's payment LiveData emits, so several high priority
        // products feed the same result.
        val highPriorityPaymentResultsObserver = Observer<ProviderPaymentDetails> { result ->

            highPriorityResult.addProductPurchaseResult(result)

            // With three high priority products, two successes and one failure give 1 + 2 == 3, so
            // the stage is finished and state becomes FAILURE.
            val finishedHighPriorityTransactions =
                highPriorityResult.allFailedPurchases.size + highPriorityResult.allSuccessfulPurchases.size ==
                        highPriorityProducts.size

            if (finishedHighPriorityTransactions) {
                state = if (highPriorityResult.allFailedPurchases.size == 0) {
                    PaymentState.SUCCESS
                } else {
                    PaymentState.FAILURE
                }

                // The dialog is closed here only when no low priority stage will follow; otherwise
                // completeLowPriorityTransactions closes it.
                if ((lowPriorityProducts.isEmpty() || state == PaymentState.FAILURE)) {
                    loadingDialog.dismiss()
                }
                // postValue hands the result to the observer below on the main thread, so the next
                // stage begins after this callback returns.
                highPriorityPaymentLiveData.postValue(highPriorityResult)
            }
        }

        //  If all of the high priority transactions were successful we go
        //  on to execute the low priority requests.
        //  If no low priority products are present, we just return the high priority results.
        //  If at least one high priority transaction has failed, every low priority product
        //  is marked as failed and the high priority results are returned.
        highPriorityPaymentLiveData.observe(lifecycleOwner, Observer { highPriorityResultObject ->
            if (highPriorityResultObject.allFailedPurchases.isEmpty()) {
                // Both stages finished successfully, so the low priority purchases begin and their
                // merged result is forwarded.
                if (lowPriorityProducts.isNotEmpty()) {
                    val lowPriorityTransactionResult = completeLowPriorityTransactions(
                        highPriorityResult,
                        lowPriorityProducts,
                        paymentInfo,
                        lifecycleOwner,
                        loadingDialog
                    )
                    lowPriorityTransactionResult.observe(
                        lifecycleOwner,
                        Observer { productTransactionResult: PaymentResult ->
                            combinedLiveData.postValue(productTransactionResult)
                        }
                    )
                } else {
                    // Only high priority products were in the cart, so their result is the final
                    // one.
                    combinedLiveData.postValue(highPriorityResultObject)
                }
            } else {
                // Add error details for every low priority product
                for (product: Product in lowPriorityProducts) {
                    // Each skipped low priority product is recorded as a failure with a zero
                    // amount, the server error strings and its own provider id, inside the high
                    // priority result, so one object reports both groups.
                    highPriorityResult.addProductPurchaseResult(
                        ProviderPaymentDetails(
                            BigDecimal.ZERO,
                            0,
                            AALibUtils.get().getString(R.string.server_error_title_858),
                            AALibUtils.get().getString(R.string.server_error_message_858),
                            false,
                            product.providerId,
                            errorCode = ErrorCode.DEFAULT
                        )
                    )
                }
                combinedLiveData.postValue(highPriorityResult)
            }
        })

        //   Payment providers should pass the result back to the
        //   observer via ProviderPaymentDetails object.
        for (product: Product in highPriorityProducts) {
            // Every high priority product is sent at once; results arrive in whatever order the
            // providers report them.
            completePurchaseForPaymentProvider(
                product, paymentInfo, highPriorityPaymentResultsObserver, highPriorityResult,
                lifecycleOwner
            )
        }

        // Returned before any provider has replied; callers receive the outcome by observing it.
        return combinedLiveData
    }

    /**
     * Pays for the low priority products and, when all have replied, merges highPriorityResult
     * into the low priority result before posting it.
     */
    private fun completeLowPriorityTransactions(
        highPriorityResult: PaymentResult,
        lowPriorityProducts: List<Product>,
        paymentInfo: PaymentInfo,
        lifecycleOwner: LifecycleOwner,
        loadingDialog: ProgressDialog
    ): LiveData<PaymentResult> {

        val lowPriorityResult = PaymentResult()
        val lowPriorityProductPaymentLiveData = MutableLiveData<PaymentResult>()

        // Same completion rule as the high priority observer, but counted against
        // lowPriorityProducts.
        val priorityPurchaseResultsObserver = Observer<ProviderPaymentDetails> { result ->

            lowPriorityResult.addProductPurchaseResult(result)

            // With two low priority products, one success and one failure give 1 + 1 == 2, so the
            // stage is finished and state becomes FAILURE.
            val finishedProcessingTransactions =
                lowPriorityResult.allFailedPurchases.size + lowPriorityResult.allSuccessfulPurchases.size ==
                        lowPriorityProducts.size

            if (finishedProcessingTransactions) {
                // This is the last stage in every purchase path that reaches it, so the loading
                // dialog is closed here.
                loadingDialog.dismiss()
                state = if (lowPriorityResult.allFailedPurchases.size == 0) {
                    PaymentState.SUCCESS
                } else {
                    PaymentState.FAILURE
                }

                // Appends the failed and then the successful entries of the earlier stage, so the
                // posted value covers both stages.
                updatePaymentResult(lowPriorityResult, highPriorityResult)

                lowPriorityProductPaymentLiveData.postValue(lowPriorityResult)
            }
        }

        for (product: Product in lowPriorityProducts) {
            completePurchaseForPaymentProvider(
                product, paymentInfo, priorityPurchaseResultsObserver, lowPriorityResult,
                lifecycleOwner
            )
        }
        return lowPriorityProductPaymentLiveData
    }

    /**
     * Search through list of providers and see if there is a match for the product payment type.
     *
     * If there is not, mark the product as failed.
     *
     * If there is, look up any discount for that provider, mark the payment as pending and let
     * the provider make the transaction with the product and discount.
     *
     */
    private fun completePurchaseForPaymentProvider(
        product: Product,
        paymentInfo: PaymentInfo,
        observer: Observer<ProviderPaymentDetails>,
        observerResult: PaymentResult,
        lifecycleOwner: LifecycleOwner
    ) {
        // First provider in the set's iteration order whose id equals the product's provider id.
        val provider = providers.firstOrNull { product.providerId == it.id }

        // No provider can handle this product, so a failure is written straight into the stage
        // result; the observer does not run for it, but the entry still counts toward the stage
        // total.
        if (provider == null) {
            val result = ProviderPaymentDetails(
                BigDecimal.ZERO,
                0, AALibUtils.get().getString(R.string.server_error_title_858),
                AALibUtils.get().getString(R.string.server_error_message_858),
                false, product.providerId,
                errorCode = ErrorCode.DEFAULT
            )
            observerResult.addProductPurchaseResult(result)
        }

        // Stays null when no provider matched, and the block below is then skipped entirely.
        var discount: ProductDiscount? = null
        provider?.let {
            discount = discounts.firstOrNull { discount ->
                discount.providerId == it.id
            }

            // Any payment in flight marks the manager as PENDING, which also stops addProduct from
            // clearing the cart meanwhile.
            if (state != PaymentState.PENDING) {
                state = PaymentState.PENDING
            }

            // This line sets hasAddedPayment to true only for a paid product that asks for the
            // card to be saved; otherwise the flag is left as it was.
            if (product.cost > BigDecimal.ZERO && product.shouldAddCardToProfile()) {
                paymentInfo.hasAddedPayment = product.shouldAddCardToProfile()
            }
            // The provider returns LiveData of payment details; the stage observer receives them
            // while lifecycleOwner is active.
            provider.makePayment(product, discount, paymentInfo).observe(lifecycleOwner, observer)
        }
    }

    /**
     * allSuccessfulPurchases seeds the combined result, letting a retry report purchases that
     * already succeeded.
     */
    private fun purchase(
        paymentInfo: PaymentInfo,
        lifecycleOwner: LifecycleOwner,
        loadingDialog: ProgressDialog?,
        allSuccessfulPurchases: PaymentResult
    ): LiveData<PaymentResult> {
        val combinedLiveData = MutableLiveData<PaymentResult>()
        val combinedResult = PaymentResult()

        updatePaymentResult(combinedResult, allSuccessfulPurchases)

        // Without a dialog nothing is sent: every product in the cart becomes a failure with
        // provider UNKNOWN and the result is posted at once.
        loadingDialog ?: run {
            state = PaymentState.FAILURE
            products.forEach { product ->
                combinedResult.addProductPurchaseResult(
                    ProviderPaymentDetails(
                        BigDecimal.ZERO,
                        0, "An Error occurred",
                        "Could not process payment. Please try again later.",
                        false, PaymentProviderId.UNKNOWN,
                        errorCode = ErrorCode.DEFAULT
                    )
                )
            }

            combinedLiveData.postValue(combinedResult)
        }

        if (loadingDialog != null) {
            // The dialog is shown only when at least one provider is bound.
            loadingDialog.takeIf { providers.isNotEmpty() }?.show()

            // Cart order is kept within each priority group.
            val highPriorityProductsToLoadSeparately = mutableListOf<Product>()
            products.filter { it.isHighPriority }.forEach { product ->
                highPriorityProductsToLoadSeparately.add(product)
            }

            val lowPriorityProductsToLoadSeparately = mutableListOf<Product>()
            products.filterNot { it.isHighPriority }.forEach { product ->
                lowPriorityProductsToLoadSeparately.add(product)
            }

            val hasHighPriorityItems = highPriorityProductsToLoadSeparately.isNotEmpty()
            // High priority products decide whether the low priority ones are attempted at all.
            if (hasHighPriorityItems) {

                val highAndLowPriorityTransactions = completeHighAndLowPriorityTransactions(
                    highPriorityProductsToLoadSeparately,
                    lowPriorityProductsToLoadSeparately,
                    paymentInfo,
                    lifecycleOwner,
                    loadingDialog
                )

                highAndLowPriorityTransactions.observe(
                    lifecycleOwner,
                    Observer { combinedResults ->
                        updatePaymentResult(combinedResult, combinedResults)
                        // combinedResult already holds the seeded entries, so the posted value
                        // contains the seed plus this purchase's results.
                        combinedLiveData.postValue(combinedResult)
                    }
                )
                // No high priority items - only the low priority products are purchased
            } else {

                // Empty, because with no high priority stage there is nothing to merge into the
                // low priority result.
                val lowPriorityPurchaseResults = PaymentResult()

                val low = completeLowPriorityTransactions(
                    lowPriorityPurchaseResults,
                    lowPriorityProductsToLoadSeparately,
                    paymentInfo,
                    lifecycleOwner,
                    loadingDialog
                )

                low.observe(lifecycleOwner,
                    Observer { lowPriorityProductResult ->
                        updatePaymentResult(combinedResult, lowPriorityProductResult)
                        combinedLiveData.postValue(combinedResult)
                    }
                )
            }
        }

        return combinedLiveData
    }

    /**
     * Begins a new cart: clears products and discounts, sets PENDING and passes the check-in path
     * flag to every provider.
     */
    private fun start(addedOnCheckInPath: Boolean) {
        products.clear()
        discounts.clear()
        state = PaymentState.PENDING

        providers.forEach { provider ->
            provider.updateCheckinPathState(addedOnCheckInPath)
        }
    }

    /**
     * Adds every failed and then every successful entry of allPurchases to result; allPurchases is
     * only read.
     */
    internal fun updatePaymentResult(result: PaymentResult, allPurchases: PaymentResult) {
        allPurchases.allFailedPurchases.forEach { failedProduct ->
            result.addProductPurchaseResult(failedProduct)
        }

        allPurchases.allSuccessfulPurchases.forEach { successfulProduct ->
            result.addProductPurchaseResult(successfulProduct)
        }
    }

    /**
     * Replaces any discount already held for the same provider, so each provider keeps only the
     * newest discount.
     */
    fun addDiscount(discount: ProductDiscount) {
        val discountForProvider = discounts.firstOrNull { it.providerId == discount.providerId }
        discountForProvider?.let { discounts.remove(discountForProvider) }
        discounts.add(discount)
    }

    /**
     * Adds a product to the purchase list
     *
     * @param product - The product to be added
     */
    fun addProduct(product: Product, isAddedOnCheckInPath: Boolean) {
        // After a finished payment state is SUCCESS or FAILURE, and after reset it is NONE, so the
        // next added product starts a fresh cart.
        if (state != PaymentState.PENDING) {
            start(isAddedOnCheckInPath)
        }

        val productFromProvider = products.firstOrNull { it.providerId == product.providerId }
        // A second product for the same provider replaces the first, except for INSTANT_UPSELL,
        // which can hold several.
        if (productFromProvider != null && product.providerId != PaymentProviderId.INSTANT_UPSELL) {
            products.remove(productFromProvider)
        }
        products.add(product)
    }

    /**
     * Collects one loading text for each provider that has at least one product in the cart, in
     * the providers set's order.
     */
    fun getLoadingTextFromProviders(): List<String> {
        val providersToLoadFrom = mutableListOf<PaymentProvider>()

        providers.forEach { provider ->
            if (products.any { product -> product.providerId == provider.id }) {
                providersToLoadFrom.add(provider)
            }
        }

        val loadingText = mutableListOf<String>()

        providersToLoadFrom.forEach { provider ->
            loadingText.add(provider.paymentLoadingText)
        }

        return loadingText
    }

    /**
     * Returns the providers' text only when all of it matches: ["A", "A"] gives "A", while ["A",
     * "B"] or an empty cart gives "Processing...".
     */
    fun getPaymentLoadingText(): String {
        val loadingTextArray = getLoadingTextFromProviders()

        if (loadingTextArray.isNotEmpty()) {
            val identicalLoadingText = loadingTextArray[0]

            val matchingLoadingText = mutableListOf<String>()

            for (loadingText: String in loadingTextArray) {
                if (loadingText == identicalLoadingText) {
                    matchingLoadingText.add(loadingText)
                }
            }

            if (matchingLoadingText.size == loadingTextArray.size) {
                return identicalLoadingText
            }
        }

        return "Processing..."
    }

    /**
     * @return A filtered list of products that have a cost or should always be displayed on review
     */
    fun getProductsWithNonZeroCost(): List<Product> {
        // A product is kept when it has a positive cost or asks to always be shown on review, so
        // zero-cost products can still appear.
        val picks: MutableList<Product> = mutableListOf()

        products.forEach { pick ->
            if (pick.shouldAlwaysDisplayOnReview() || pick.cost > BigDecimal.ZERO) {
                picks.add(pick)
            }
        }

        return picks
    }

    /**
     * Gets the provider that corresponds to the product
     *
     * @param product - The product to base the search on
     */
    fun getProviderForProduct(product: Product): PaymentProvider? {
        return providers.firstOrNull { paymentProvider -> paymentProvider.id == product.providerId }
    }

    /**
     * @return The result code to set the activity to when the user presses back / cancel on the
     * card information screen
     */
    fun getResultCodeOnCancelPurchase(): Int {
        // Stays 1 unless the cart holds exactly one product whose provider is bound, in which case
        // that provider's code is used.
        var resultCode = 1

        if (products.size == 1) {
            val paymentId = products[0].providerId
            val provider = providers.firstOrNull { paymentProvider -> paymentProvider.id == paymentId }

            provider?.let {
                resultCode = provider.resultCodeOnCancel
            }
        }

        return resultCode
    }

    /**
     * @return Sum of all of the current products/discounts cost
     */
    fun getTotalOfAllProductsCost(): Double {

        // Sums are kept in BigDecimal and turned into Double only at the end: a 50.00 product with
        // a 10.00 discount returns 40.0.
        val productTotals = products.fold(BigDecimal.ZERO) { sum, product ->
            sum.add(product.cost)
        }

        val discountsTotal = discounts.fold(BigDecimal.ZERO) { sum, discount ->
            sum.add(discount.cost)
        }

        return productTotals.toDouble() - discountsTotal.toDouble()
    }

    /**
     * Performs a background request to a payment provider to process the current purchase list
     * @return - Parent object that contains a list of successful purchases and failed purchases
     */
    fun payForProducts(
        paymentInfo: PaymentInfo,
        lifecycleOwner: LifecycleOwner,
        loadingDialog: ProgressDialog?
    ): LiveData<PaymentResult> {
        // A first payment has no earlier successes to carry, so the seed is empty.
        return purchase(paymentInfo, lifecycleOwner, loadingDialog, PaymentResult())
    }

    fun removeAllProducts(providerId: PaymentProviderId) {
        // Removes every product of the provider, whereas removeProduct(providerId) removes only
        // the first.
        val productsToRemove =
            products.filter { product -> product.providerId == providerId }.toList()

        products.removeAll(productsToRemove)
    }

    /**
     * Removes a product to the purchase list
     *
     * @param product - The product to be removed
     */
    fun removeProduct(product: Product) {
        products.remove(product)
    }

    /**
     * Setting NONE makes the next addProduct call start, which also informs the providers again.
     */
    fun reset() {
        state = PaymentState.NONE
        products.clear()
        discounts.clear()
    }

    fun retryPurchase(
        previousResult: PaymentResult,
        paymentInfo: PaymentInfo,
        loadingDialog: ProgressDialog?,
        owner: LifecycleOwner
    ): LiveData<PaymentResult> {
        // Earlier successes are taken out of the cart (the first product per provider id) and
        // copied into the seed, so only the rest are paid for again while the returned result
        // still lists them.
        val retryPurchaseResult = PaymentResult()
        previousResult.allSuccessfulPurchases.forEach { product ->
            removeProduct(product.providerId)
            retryPurchaseResult.addProductPurchaseResult(product)
        }
        return purchase(
            paymentInfo,
            owner,
            loadingDialog,
            retryPurchaseResult
        )
    }

    /**
     * Same rule as the payment stages: SUCCESS only when the result has no failed purchases.
     */
    fun setPaymentState(paymentResult: PaymentResult) {
        state = if (paymentResult.allFailedPurchases.size == 0) {
            PaymentState.SUCCESS
        } else {
            PaymentState.FAILURE
        }
    }

    /**
     * Only the first product with this provider id is removed; any INSTANT_UPSELL duplicates
     * remain.
     */
    fun removeProduct(providerId: PaymentProviderId) {
        val product = products.firstOrNull { it.providerId == providerId }
        if (product != null) {
            products.remove(product)
        }
    }

    fun getNumberOfProductsAvailableForPurchase(): Int {
        return (products.size)
    }

    /**
     * Removes a discount to the purchase list
     *
     * @param discount - The product discount to be removed
     */
    fun removeDiscount(discount: ProductDiscount) {
        discounts.remove(discount)
    }

    /**
     * PENDING is the value addProduct checks; each of the other three values makes the next
     * addProduct clear the cart.
     */
    enum class PaymentState {
        PENDING, SUCCESS, FAILURE, NONE
    }
}
