package com.aa.android.store.ui.fragment

import com.aa.android.model.payment.data.ProviderPaymentDetails

/**
 * Notifies the completion action that the failed product requires error correction.
 *
 */
class ErrorCorrectionRequiredCallback(
    private val onPaymentCompleteAction: PaymentReviewFragment.PaymentCompletionAction,
    private val failedProductRequiredCorrection: ProviderPaymentDetails
) : () -> Unit {

    /**
     * Passes the failed product held since construction, unchanged, so the completion action
     * decides how to correct it.
     */
    override fun invoke() {
        onPaymentCompleteAction.onErrorCorrectionRequired(failedProductRequiredCorrection)
    }
}
