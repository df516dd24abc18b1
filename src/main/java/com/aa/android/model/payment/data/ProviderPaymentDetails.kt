/*
 * Holds the outcome of a payment provider call: amount and count paid, display texts, success
 * flag, raw response and an error code, which defaults to NONE.
 */
package com.aa.android.model.payment.data

import com.aa.android.store.PaymentProviderId
import java.math.BigDecimal

data class ProviderPaymentDetails(
    val totalPaid: BigDecimal,
    val totalCount: Int,
    val titleToDisplay: String,
    val messageToDisplay: String,
    val isSuccess: Boolean,
    val providerId: PaymentProviderId,
    val dataResponse: Any? = null,
    val errorCode: ErrorCode = ErrorCode.NONE
)
