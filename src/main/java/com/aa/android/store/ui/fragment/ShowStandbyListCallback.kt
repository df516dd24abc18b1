package com.aa.android.store.ui.fragment

import com.aa.android.model.reservation.FlightChangeData
import com.aa.android.ui.american.view.AmericanActivity

/**
 * Indicates that the standby list should be shown.
 *
 * @param fragment Reference to the fragment making the call. The listener is an activity running the fragment.
 */
class ShowStandbyListCallback(
    private val onPaymentCompleteAction: PaymentReviewFragment.PaymentCompletionAction,
    private val fragment: PaymentReviewFragment,
    private val sdsProduct: FlightChangeData
) : () -> Unit {

    /**
     * The activity is read from the fragment when the callback runs, not when it is built, so it
     * is whichever activity hosts the fragment then.
     */
    override fun invoke() {
        onPaymentCompleteAction.onResultShouldShowStandbyList(
            fragment.activity as AmericanActivity,
            sdsProduct.slice,
            sdsProduct.recordLocator
        )
    }
}
