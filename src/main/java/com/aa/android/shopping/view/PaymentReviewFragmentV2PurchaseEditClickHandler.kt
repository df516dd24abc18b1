/*
 * Handles the edit action on payment review. One path asks for confirmation and then closes the
 * activity with result 919. The other saves the loaded seat coupon response and writes the applied
 * seat total into the activity's intent. It then opens the purchase editor, passing whether the
 * native payment feature is on.
 */
package com.aa.android.shopping.view

import android.view.View

import com.aa.android.feature.payment.AAFeaturePaymentManager
import com.aa.android.shopping.R
import com.aa.android.shopping.viewmodel.PaymentReviewViewModel
import com.aa.android.widget.DialogProvider

class PaymentReviewFragmentV2PurchaseEditClickHandler(
    private val fragment: PaymentReviewFragmentV2
) : View.OnClickListener {

    override fun onClick(v: View) {
        // This branch leaves the flow; the other branch stays in it to edit the purchasables.
        if (fragment.mPaymentReviewViewModel.editGoesBack()) {
            fragment.dialogs.showYesNoDialog(
                fragment.getString(R.string.are_you_sure), fragment.getString(
                    R.string.msg_no_635
                ), false, object : DialogProvider.OnYesNoDialogListener {
                    override fun onYesClick() {
                        // Both calls do nothing if the fragment has no activity.
                        fragment.activity?.setResult(919)
                        fragment.activity?.finish()
                    }

                    override fun onNoClick() {
                        // ignored
                    }
                }
            )
        } else {

            // Skipped when no ancillary response has been loaded; the setter is called on the view
            // model type, not the fragment's instance.
            fragment.ancillaryDetailResponse?.let {
                PaymentReviewViewModel.setSeatCouponResponse(
                    it
                )
            }

            // The total is stored as a Float extra on the host activity's own intent, and nothing
            // is written when there is no activity.
            val it = fragment.activity?.intent
            it?.let {
                it.putExtra(
                    "totalSeatPriceApplied",
                    fragment.mPaymentReviewViewModel.getTotalSeatPriceApplied().toFloat()
                )
            }

            fragment.purchaseHelper.viewEditPurchase(
                fragment.mPaymentReviewViewModel.purchasables,
                AAFeaturePaymentManager.getNativeInstance().isEnabled()
            )
        }
    }
}
