package com.aa.android.store.ui.model

import com.aa.android.model.payment.data.ProviderPaymentDetails
import java.math.BigDecimal

/**
 * Keeps per-product outcomes in insertion order. Nothing here is synchronized, so add results from
 * one thread.
 */
class PaymentResult {

    /**
     * The total amount of all successful purchases
     */
    var totalPurchaseAmount: BigDecimal = BigDecimal.ZERO

    private val productResults = ArrayList<ProviderPaymentDetails>()

    /**
     * Adds the result of a sub-product's purchase.
     * This is used to track total monetary purchase amount.
     */
    fun addProductPurchaseResult(productPurchaseResult: ProviderPaymentDetails) {
        // If a sub-product purchase is successful, keep track of all purchased money when used for paying for stuff
        if (productPurchaseResult.isSuccess) {
            // BigDecimal is immutable, so the sum must be reassigned. Failed results never count
            // toward the total.
            totalPurchaseAmount = totalPurchaseAmount.add(productPurchaseResult.totalPaid)
        }
        // Failures are kept too, so the success and failure lists together hold every result
        // added.
        productResults.add(productPurchaseResult)
    }

    /**
     * Retrieves a list of all sub-product purchase results that were successful
     */
    val allSuccessfulPurchases: List<ProviderPaymentDetails>
        get() {
            // Each call builds a new list, so later additions don't appear in one already returned.
            return productResults.filter { result -> result.isSuccess }
        }

    /**
     * Retrieves a list of all sub-product purchase results that failed
     */
    val allFailedPurchases: List<ProviderPaymentDetails>
        get() {
            return productResults.filterNot { result -> result.isSuccess }
        }
}
