/*
 * Keeps a cart of products and discounts for one checkout, totals its cost and pays for it through
 * the injected providers. start and addProduct build the cart. payForProducts and retryPurchase go
 * through purchase, which pays high-priority products first and low-priority ones only once all of
 * those succeed. completePurchaseForPaymentProvider sends each product to the provider whose id
 * matches, and each level gathers per-product details into a PaymentResult passed upward through
 * LiveData. The products, discounts and state fields are shared mutable state that the payment
 * callbacks read and update.
 */
package com.aa.android.model.payment.manager

import android.app.ProgressDialog
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.aa.android.aabase.AALibUtils
import com.aa.android.business.R
import com.aa.android.model.payment.PaymentInfo
import com.aa.android.model.payment.data.ErrorCode
import com.aa.android.model.payment.data.PaymentProvider
import com.aa.android.model.payment.data.PaymentResult
import com.aa.android.model.payment.data.Product
import com.aa.android.model.payment.data.ProductDiscount
import com.aa.android.model.payment.data.ProviderPaymentDetails
import java.math.BigDecimal
import javax.inject.Inject
import javax.inject.Singleton

@Singleton class PaymentManager @Inject constructor(var providers: Set<@JvmSuppressWildcards PaymentProvider>) {

    /**
     * The cart. It holds one product per provider id, except INSTANT_UPSELL, which can hold
     * several.
     */
    val products = ArrayList<Product>()
    /**
     * Discounts, one per provider id when added through addDiscount.
     * completePurchaseForPaymentProvider hands each one to its own provider.
     */
    val discounts = ArrayList<ProductDiscount>()

    /**
     * NONE before start or after reset, and PENDING while the cart is built or paid. The
     * completion observers set SUCCESS or FAILURE.
     */
    var state: PaymentState = PaymentState.NONE

    /**
     * Clears the cart and tells every provider whether the flow is in the check-in path.
     */
    fun start(isInCheckin: Boolean) {
        products.clear()
        discounts.clear()
        state = PaymentState.PENDING
        providers.forEach {
            it.updateCheckinPathState(isInCheckin)
        }
    }

    fun reset() {
        state = PaymentState.NONE
        products.clear()
        discounts.clear()
    }

    /**
     * Any state other than PENDING (NONE, SUCCESS or FAILURE from an earlier payment) restarts
     * first. For example, adding a product after a SUCCESS drops the old products and discounts.
     */
    fun addProduct(product: Product, isInCheckin: Boolean) {
        if (state != PaymentState.PENDING) {
            start(isInCheckin)
        }

        // Check to see if there already was a product added from the given provider, if so remove it
        val productForProvider = products.find { it.providerId == product.providerId }
        // A new product replaces an earlier one from the same provider. INSTANT_UPSELL products
        // accumulate instead.
        if (null != productForProvider && product.providerId != PaymentProviderId.INSTANT_UPSELL) {
            products.remove(productForProvider)
        }
        products.add(product)
    }

    /**
     * Unlike addProduct, this neither checks state nor restarts, so a discount added before start
     * is cleared by start.
     */
    fun addDiscount(discount: ProductDiscount) {
        // Check to see if there already was a discount added from the given provider, if so remove it
        val discountForProvider = discounts.find { it.providerId == discount.providerId }
        if (null != discountForProvider) {
            discounts.remove(discountForProvider)
        }
        discounts.add(discount)
    }

    fun removeProduct(product: Product) {
        products.remove(product)
    }

    /**
     * Removes only the first product with this provider id. removeAllProducts removes every match,
     * which matters for INSTANT_UPSELL.
     */
    fun removeProduct(providerId: PaymentProviderId) {
        val product = products.find { it.providerId == providerId }
        if (null != product) {
            products.remove(product)
        }
    }

    fun removeAllProducts(providerId: PaymentProviderId) {
        products.removeAll { it.providerId == providerId }
    }

    fun removeDiscount(discount: ProductDiscount) {
        discounts.remove(discount)
    }

    fun getNumberOfProductsAvailableForPurchase(): Int {
        return products.size
    }

    /**
     * Sums product costs and discount costs separately in BigDecimal, then subtracts as Doubles.
     * For example, products 50.00 and 25.50 with a 10.00 discount give 75.5 - 10.0 = 65.5. The
     * result is not clamped, so discounts above the total give a negative value.
     */
    fun getTotalOfAllProductsCost(): Double {
        var total: BigDecimal = BigDecimal.ZERO
        products.forEach { total = it.cost.add(total) }
        var totalDiscount = BigDecimal.ZERO
        discounts.forEach { totalDiscount = it.cost.add(totalDiscount) }
        return total.toDouble() - totalDiscount.toDouble()
    }

    fun getProviderForProduct(product: Product): PaymentProvider? {
        return providers.find { it.getId() == product.providerId }
    }

    /**
     * Uses a provider's text only when every applicable provider returns the same text. ["Paying",
     * "Paying"] gives "Paying", while ["A", "B"] or an empty list gives "Processing...".
     */
    fun getPaymentLoadingText(): String {
        var paymentProcessingText  = "Processing..."
        val providerTexts = getLoadingTextFromProviders()

        if (providerTexts.isNotEmpty())  {
            val providerText = providerTexts[0]
            if (providerTexts.filter { it == providerText }.size == providerTexts.size) {
                paymentProcessingText = providerText
            }
        }

        return paymentProcessingText
    }

    fun getLoadingTextFromProviders(): List<String> {
        val loadingTexts = mutableListOf<String>()

        // A provider counts once if it has at least one product in the cart, so several
        // INSTANT_UPSELL products add a single text.
        val applicableProviders = providers.filter { provider ->
            products.any {
                it.providerId == provider.getId()
            }
        }

        applicableProviders.forEach {
            loadingTexts.add(it.getPaymentLoadingText())
        }

        return loadingTexts
    }

    /**
     * Also keeps products that ask to always show on review, whatever their cost. Other products
     * with a zero or negative cost are dropped.
     */
    fun getProductsWithNonZeroCost() : List<Product> {
        return products.filter {
            it.shouldAlwaysDisplayOnReview() || it.cost > BigDecimal.ZERO
        }
    }

    fun payForProducts(paymentInfo: PaymentInfo, lifecycleOwner: LifecycleOwner, progressDialog: ProgressDialog?): LiveData<PaymentResult> {
        return purchase(paymentInfo, lifecycleOwner, progressDialog, PaymentResult())
    }

    /**
     * Earlier successes are removed from the cart so they are not charged again. They are also
     * copied into the new result, so the final result still reports them.
     */
    fun retryPurchase(previousResult: PaymentResult, paymentInfo: PaymentInfo,  progressDialog: ProgressDialog?,
                      owner: LifecycleOwner): LiveData<PaymentResult> {
        val currentResult = PaymentResult()

        previousResult.getAllSuccessfulPurchases().forEach {
            removeProduct(it.providerId)
            currentResult.addProductPurchaseResult(it)
        }

        return purchase(paymentInfo, owner, progressDialog, currentResult)
    }

    /**
     * Returns at once. The LiveData receives the merged result later, from the completion
     * observers.
     */
    private fun purchase(paymentInfo: PaymentInfo, lifecycleOwner: LifecycleOwner, progressDialog: ProgressDialog?,
                         previousPaymentResult: PaymentResult): LiveData<PaymentResult> {
        val allProductsPaymentCompletesLiveData = MutableLiveData<PaymentResult>()
        val paymentResultBuilder = PaymentResult()
        // Seeds the builder with the earlier result, for example retry successes, so every posted
        // value includes them.
        updatePaymentResult(paymentResultBuilder, previousPaymentResult)

        if (progressDialog == null) {
            // With no dialog nothing is sent to a provider. Each product gets a failure entry with
            // provider id UNKNOWN rather than its own id.
            state = PaymentState.FAILURE
            // Without a progress dialog the payment can't be processed; record a failure for every product.
            products.forEach {
                paymentResultBuilder.addProductPurchaseResult(ProviderPaymentDetails(BigDecimal.ZERO, 0,
                        "An Error occurred",
                        "Could not process payment. Please try again later.",
                        false, PaymentProviderId.UNKNOWN, errorCode = ErrorCode.DEFAULT))
            }
            allProductsPaymentCompletesLiveData.postValue(paymentResultBuilder)
        }

        if (progressDialog != null) {
            // The dialog is shown only when providers exist. The completion observers dismiss it.
            if (providers.isNotEmpty()) {
                progressDialog.show()
            }

            // break out products by priority;  those with "high priority" will be completed first and the rest will follow
            val highPriorityProducts = products.filter { it.isHighPriority() }
            val lowPriorityProducts = products.filter { !it.isHighPriority() }

            // Set up LiveDatas to ensure that checkout screen doesn't get presented until all purchases are complete

            if (highPriorityProducts.isNotEmpty()) {
                // Check to see if we have high priority products
                completeHighAndLowPriorityTransactions(highPriorityProducts, lowPriorityProducts, paymentInfo, lifecycleOwner,
                        progressDialog).observe(lifecycleOwner, Observer<PaymentResult> {
                    // The same builder object is merged into and posted again on each emission.
                    updatePaymentResult(paymentResultBuilder, it)
                    allProductsPaymentCompletesLiveData.postValue(paymentResultBuilder)
                })
            } else {
                // No High Priority Products detected; making all the low priority purchases
                completeLowPriorityTransactions( PaymentResult(), lowPriorityProducts, paymentInfo, lifecycleOwner, progressDialog ).observe(lifecycleOwner,
                        Observer<PaymentResult> {
                            updatePaymentResult(paymentResultBuilder, it)
                            allProductsPaymentCompletesLiveData.postValue(paymentResultBuilder)

                        })
            }
        }

        return allProductsPaymentCompletesLiveData
    }

    /**
     * Chains two stages. Low-priority purchases start only from the high-priority completion
     * observer, and the returned LiveData gets the final combined result.
     */
    private fun completeHighAndLowPriorityTransactions(highPriorityProducts: List<Product>,
                                                       lowPriorityProducts: List<Product>,
                                                       paymentInfo: PaymentInfo,
                                                       lifecycleOwner: LifecycleOwner,
                                                       progressDialog: ProgressDialog): LiveData<PaymentResult> {
        val highPriorityPurchaseResult = PaymentResult()
        val highPriorityTransactionCompletes = MutableLiveData<PaymentResult>()
        val allTransactionsCompleteLiveData = MutableLiveData<PaymentResult>()

        // initialize live data on completion of high priority items
        val highPriorityPaymentCompletesObserver = Observer<ProviderPaymentDetails> {
            highPriorityPurchaseResult.addProductPurchaseResult(it)
            val numberOfCompleteTransactions = highPriorityPurchaseResult.getAllFailedPurchases().size + highPriorityPurchaseResult.getAllSuccessfulPurchases().size
            if (numberOfCompleteTransactions == highPriorityProducts.size) {
                // A single failure makes the whole stage FAILURE.
                state = if (highPriorityPurchaseResult.getAllFailedPurchases().size != 0) PaymentState.FAILURE else PaymentState.SUCCESS
                // Dismiss the dialog when nothing is left to purchase or the high priority purchases failed.
                if (lowPriorityProducts.isEmpty() || state == PaymentState.FAILURE) {
                    progressDialog.dismiss()
                }

                // Posting triggers the observer below, which decides whether low-priority
                // purchases run.
                highPriorityTransactionCompletes.postValue(highPriorityPurchaseResult)
            }
        }

        // Set up a trigger to make LOW priority transactions once HIGH ones are done
        highPriorityTransactionCompletes.observe(lifecycleOwner, object : Observer<PaymentResult> {
            override fun onChanged(result: PaymentResult) {
                // trigger the low priority transactions (if any) upon completion of high priority transactions, as long as the high priority transactions
                // were successful; otherwise return failing high priority transaction results
                if (result.getAllFailedPurchases().isEmpty()) {
                    // high priority transactions succeeded, do low priority transactions if any
                    if (lowPriorityProducts.isNotEmpty()) {
                        // The high-priority result is passed down and merged into the low-priority
                        // result, so the posted value holds both stages.
                        completeLowPriorityTransactions(highPriorityPurchaseResult, lowPriorityProducts, paymentInfo, lifecycleOwner, progressDialog)
                                .observe(lifecycleOwner, object : Observer<PaymentResult> {
                                    override fun onChanged(result: PaymentResult) {
                                        allTransactionsCompleteLiveData.postValue(result)
                                    }
                                })
                    } else {
                        // no low priority transactions.. pass the high priority transaction result.
                        allTransactionsCompleteLiveData.postValue(result)
                    }
                } else {
                    // high priority transactions failed; do not execute other transactions
                    lowPriorityProducts.forEach {
                        // Each skipped low-priority product is recorded as failed under its own
                        // provider id, so the caller can see it was not bought.
                        highPriorityPurchaseResult.addProductPurchaseResult(ProviderPaymentDetails(BigDecimal.ZERO, 0,
                                AALibUtils.get().getString(R.string.msg_858_title),
                                AALibUtils.get().getString(R.string.msg_858_text), false, it.providerId,
                                errorCode = ErrorCode.DEFAULT))
                    }
                    allTransactionsCompleteLiveData.postValue(highPriorityPurchaseResult)
                }
            }
        })

        // initiate the high priority transactions
        highPriorityProducts.forEach {
            // Purchases start only after both observers are attached, so no completion is missed.
            completePurchaseForPaymentProvider(it, paymentInfo, highPriorityPaymentCompletesObserver, highPriorityPurchaseResult, lifecycleOwner)
        }
        return allTransactionsCompleteLiveData
    }

    /**
     * Pays the low-priority products in parallel. It dismisses the dialog and sets state once
     * every product has reported.
     */
    internal fun completeLowPriorityTransactions(highPriorityResult: PaymentResult, lowPriorityProducts: List<Product>, paymentInfo: PaymentInfo, lifecycleOwner: LifecycleOwner, progressDialog: ProgressDialog): LiveData<PaymentResult> {
        val lowPriorityPurchaseResult = PaymentResult()

        // initialize live data on completion of low priority items
        val lowPriorityTransactionCompletes = MutableLiveData<PaymentResult>()

        val lowPriorityPaymentCompletesObserver = Observer<ProviderPaymentDetails> {
            lowPriorityPurchaseResult.addProductPurchaseResult(it)

            val numberOfCompleteTransactions = lowPriorityPurchaseResult.getAllFailedPurchases().size + lowPriorityPurchaseResult.getAllSuccessfulPurchases().size
            if (numberOfCompleteTransactions == lowPriorityProducts.size) {
                progressDialog.dismiss()

                state = if (lowPriorityPurchaseResult.getAllFailedPurchases().size != 0) PaymentState.FAILURE else PaymentState.SUCCESS
                // Merges the high-priority details into this result before posting. Callers
                // receive one combined PaymentResult.
                updatePaymentResult(lowPriorityPurchaseResult, highPriorityResult)
                lowPriorityTransactionCompletes.postValue(lowPriorityPurchaseResult)
            }
        }

        lowPriorityProducts.forEach {
            completePurchaseForPaymentProvider(it, paymentInfo, lowPriorityPaymentCompletesObserver, lowPriorityPurchaseResult, lifecycleOwner)
        }
        return lowPriorityTransactionCompletes
    }

    /**
     * Copies failed details and then successful ones into the builder. Duplicates are not checked,
     * so merging the same result twice adds its entries twice.
     */
    private fun updatePaymentResult(paymentResultBuilder: PaymentResult, incomingPaymentResult: PaymentResult) {
        incomingPaymentResult.getAllFailedPurchases().forEach {
            paymentResultBuilder.addProductPurchaseResult(it)
        }
        incomingPaymentResult.getAllSuccessfulPurchases().forEach {
            paymentResultBuilder.addProductPurchaseResult(it)
        }
    }

    /**
     * Starts the payment of [product] with its matching provider, or records a failure when no provider handles it.
     */
    private fun completePurchaseForPaymentProvider(product: Product, paymentInfo: PaymentInfo
                                                   , paymentCompletesObserver: Observer<ProviderPaymentDetails>, paymentResultBuilder: PaymentResult, lifecycleOwner: LifecycleOwner) {
        // Takes the first provider whose id matches the product.
        val paymentProvider: PaymentProvider? = providers.find { product.providerId == it.getId() }

        if (paymentProvider == null) {
            // The failure goes straight into the builder and not through the completion observer.
            paymentResultBuilder.addProductPurchaseResult(ProviderPaymentDetails(
                    BigDecimal.ZERO, 0,
                    AALibUtils.get().getString(R.string.msg_858_title),
                    AALibUtils.get().getString(R.string.msg_858_text),
                    false, product.providerId,
                    errorCode = ErrorCode.DEFAULT))

        }

        if (paymentProvider != null) {
            // The discount for the same provider is passed along, or null if there is none.
            val discount = discounts.find { it.providerId == paymentProvider.getId() }
            // Restores PENDING, for example after an earlier stage set SUCCESS, while this
            // purchase is in flight.
            if (state != PaymentState.PENDING) {
                state = PaymentState.PENDING
            }

            // Every emission from the provider's LiveData reaches the shared observer and counts
            // as one finished product.
            paymentProvider.makePayment(product, discount, paymentInfo).observe(lifecycleOwner, paymentCompletesObserver)
        }
    }

    /**
     * With exactly one product whose provider is found, that provider picks the cancel code. An
     * empty or mixed cart, or no matching provider, gives 1.
     */
    fun getResultCodeOnCancelPurchase(): Int {
        // With a single product, its provider decides the cancel result code
        if (products.size == 1) {
            val provider = products[0].providerId

            providers.find { it.getId() == provider }?.apply {
                return getResultCodeOnCancel()
            }
        }

        return 1
    }

    /**
     * NONE means idle, PENDING means building or paying, and SUCCESS or FAILURE is the outcome of
     * the last completed stage.
     */
    enum class PaymentState {
        PENDING, SUCCESS, FAILURE, NONE
    }

}
