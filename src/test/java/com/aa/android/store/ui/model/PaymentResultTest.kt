/*
 * Checks that a payment result adds up the amounts of successful purchases only. It also sorts
 * each reported purchase into a successful list or a failed list, keeping the order in which the
 * purchases were added.
 */
package com.aa.android.store.ui.model

import com.aa.android.model.payment.data.ErrorCode
import com.aa.android.model.payment.data.ProviderPaymentDetails
import com.aa.android.store.PaymentProviderId
import java.math.BigDecimal
import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * The outcome of paying for a cart: only successful purchases count toward the amount paid.
 */
class PaymentResultTest {

    /**
     * Builds provider details whose error code follows the success flag: NONE when successful,
     * DEFAULT otherwise. The other constructor arguments are fixed for every fixture.
     */
    private fun details(amount: String, success: Boolean, provider: PaymentProviderId) =
        ProviderPaymentDetails(BigDecimal(amount), 1, "title", "message", success, provider,
            errorCode = if (success) ErrorCode.NONE else ErrorCode.DEFAULT)

    @Test
    fun totalCountsOnlySuccessfulPurchases() {
        val result = PaymentResult()
        result.addProductPurchaseResult(details("25.00", true, PaymentProviderId.SEATS))
        result.addProductPurchaseResult(details("40.50", false, PaymentProviderId.BAGS))
        result.addProductPurchaseResult(details("10.25", true, PaymentProviderId.LFBU))

        // 25.00 + 10.25 = 35.25, and the failed 40.50 is left out; BigDecimal equality also
        // compares scale, so the expected value keeps two decimals.
        assertEquals(BigDecimal("35.25"), result.totalPurchaseAmount)
        // The order is the order of addition, with the failed BAGS entry skipped.
        assertEquals(listOf(PaymentProviderId.SEATS, PaymentProviderId.LFBU), result.allSuccessfulPurchases.map { it.providerId })
        assertEquals(listOf(PaymentProviderId.BAGS), result.allFailedPurchases.map { it.providerId })
    }
}
