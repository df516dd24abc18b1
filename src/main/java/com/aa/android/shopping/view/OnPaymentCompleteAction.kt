/*
 * Callbacks for how a payment ends: success with an optional intent, a purchase failure with an
 * optional message, or details needing correction.
 */
package com.aa.android.shopping.view

import android.content.Intent
import com.aa.android.model.messages.AAMessage
import com.aa.android.model.payment.data.ProviderPaymentDetails

interface OnPaymentCompleteAction {
    fun onSuccessfulFulfillment(intent: Intent?)
    fun onErrorPurchaseFailure(message: AAMessage<*>?)
    fun onErrorCorrectionRequired(paymentDetails: ProviderPaymentDetails)
}
