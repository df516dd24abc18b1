package com.aa.android.store.ui.fragment

import com.aa.android.model.messages.AAMessage

/**
 * When purchase fails due to an error, notify listeners with the error message.
 *
 * @param message Message indicating the error.
 */
class ErrorPurchaseFailureCallback(
    private val onPaymentCompleteAction: PaymentReviewFragment.PaymentCompletionAction,
    private val message: AAMessage<*>
) : () -> Unit {

    /**
     * Forwards the message captured at construction, not one read when the callback runs.
     */
    override fun invoke() {
        onPaymentCompleteAction.onErrorPurchaseFailure(message)
    }
}
