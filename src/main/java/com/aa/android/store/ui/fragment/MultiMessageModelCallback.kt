package com.aa.android.store.ui.fragment

import com.aa.data2.entity.store.network2.PurchaseResponse

/**
 * When the purchase response offers no payment action, cause the user to return to the previous
 * screen with the appropriate result code.
 *
 * @param purchaseResponse The purchase response.
 * @param fragment Reference to the fragment making the call.
 */
class MultiMessageModelCallback(
    private val purchaseResponse: PurchaseResponse,
    private val fragment: PaymentReviewFragment
) : () -> Unit {

    override fun invoke() {
        // Any button whose action is "payment" keeps the user on this screen; only when none has
        // it does the flow end.
        if (purchaseResponse.buttons.none { it.action.action == "payment" }) {
            if (fragment.purchaseViewModel.isInstantUpsellFlow) {
                fragment.finishAndRefreshFlightcard()
            } else {
                // Does nothing when the fragment is no longer attached to an activity.
                fragment.activity?.run {
                    setResult(2)
                    finish()
                }
            }
        }
    }
}
