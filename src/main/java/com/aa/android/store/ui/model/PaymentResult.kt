package com.aa.android.store.ui.model

import com.aa.android.model.payment.data.ProviderPaymentDetails
import java.math.BigDecimal

/**
 * The outcome of paying for a cart: one ProviderPaymentDetails per product, kept in the order they
 * were added, and the total paid by the successful ones.
 */
class PaymentResult {

    var totalPurchaseAmount: BigDecimal = BigDecimal.ZERO
        private set

    private val productResults = ArrayList<ProviderPaymentDetails>()

    fun addProductPurchaseResult(productPurchaseResult: ProviderPaymentDetails) {
        if (productPurchaseResult.isSuccess) {
            totalPurchaseAmount = totalPurchaseAmount.add(productPurchaseResult.totalPaid)
        }
        productResults.add(productPurchaseResult)
    }

    val allSuccessfulPurchases: List<ProviderPaymentDetails>
        get() = productResults.filter { it.isSuccess }

    val allFailedPurchases: List<ProviderPaymentDetails>
        get() = productResults.filterNot { it.isSuccess }
}
