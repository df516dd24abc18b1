package com.aa.android.store.ui.fragment

/**
 * The class is used to notify listeners that the result should finish.
 *
 */
class ResultShouldFinishCallback(
    private val onPaymentCompleteAction: PaymentReviewFragment.PaymentCompletionAction
) : () -> Unit {

    /**
     * Carries no data; the completion action alone decides how to finish.
     */
    override fun invoke() {
        onPaymentCompleteAction.onResultShouldFinish()
    }
}
