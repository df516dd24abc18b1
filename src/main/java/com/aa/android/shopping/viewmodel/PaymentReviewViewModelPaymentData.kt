/*
 * Factory function that returns a freshly constructed PaymentData on every call.
 */
package com.aa.android.shopping.viewmodel

import com.aa.android.view.payment.PaymentData

private object PaymentReviewViewModelPaymentData : () -> PaymentData {
    override fun invoke(): PaymentData {
        return PaymentData()
    }
}
