/*
 * Receives the outcome of purchasing products. A completed fulfilment closes the given activity
 * with code 1 or 2, chosen by the payment manager's state. A correction request stores the
 * message, if any, and reruns the correction step. A purchase failure stores the error and closes
 * with 905 or 2.
 */
package com.aa.android.shopping.view

import android.app.ProgressDialog
import android.content.Intent

import androidx.fragment.app.FragmentActivity

import com.aa.android.model.messages.AAMessage
import com.aa.android.model.payment.data.ProviderPaymentDetails
import com.aa.android.model.payment.manager.PaymentManager

internal class PaymentReviewFragmentV2PurchaseProductsCompletion(
    private val validActivity: FragmentActivity,
    private val fragment: PaymentReviewFragmentV2,
    private val progress: ProgressDialog
) : OnPaymentCompleteAction {

    override fun onSuccessfulFulfillment(data: Intent?) {
        // Code 1 when the payment state is SUCCESS, otherwise 2. The !! throws if the manager is
        // null.
        val rcEdit = if (fragment.mPaymentReviewViewModel.getMPaymentManager()!!.getState() ===
            PaymentManager.PaymentState.SUCCESS
        ) {
            1
        } else {
            2
        }

        // The reset follows the choice of rcEdit and runs on both outcomes.
        fragment.mPaymentReviewViewModel.getMPaymentManager()!!.reset()
        // finish the activity with the result
        if (rcEdit == 1 && data != null) {
            validActivity.setResult(rcEdit, data)
        } else {
            validActivity.setResult(rcEdit)
        }
        validActivity.finish()
    }

    override fun onErrorCorrectionRequired(details: ProviderPaymentDetails) {
        when {
            // A non-AAMessage response stores nothing, but the correction below still runs.
            details.getDataResponse() is AAMessage<*> -> {
                fragment.purchaseHelper.getPaymentInfo().setPaymentResult(
                    details.getDataResponse() as AAMessage<*>?
                )
            }
        }
        fragment.processPurchaseCorrection()
    }

    override fun onErrorPurchaseFailure(error: AAMessage<*>?) {
        fragment.purchaseHelper.getPaymentInfo().paymentResult = error
        // 905 in the same-day flight change seats flow, 2 in every other flow.
        val rc = if (fragment.mPaymentReviewViewModel.isSameDayFlightChangeSeatsFlow) {
            905
        } else {
            2
        }
        // Unlike the success path, this uses the fragment's current activity, so nothing is set or
        // finished once it is detached.
        fragment.activity?.setResult(rc)
        fragment.activity?.finish()
    }
}
