/*
 * Handles the purchase button. When the form validates, it saves the trimmed preferred email into
 * the payment info and starts the purchase. When it doesn't, it focuses the email field if that
 * field failed and joins all validator messages into one dialog.
 */
package com.aa.android.shopping.view

import android.content.DialogInterface
import android.text.TextUtils
import android.view.View

import com.aa.android.shopping.R

internal class PaymentReviewFragmentV2PurchaseClickHandler(
    private val fragment: PaymentReviewFragmentV2
) : View.OnClickListener {

    override fun onClick(v: View) {
        // update coupon segments only when there are purchasables
        if (fragment.mPaymentReviewViewModel.purchasables.size > 0) {
            // Runs before validation, so the segments are refreshed even on a submit that then
            // fails.
            fragment.updateRepricedCouponSegments()
        }

        if (fragment.formValidator.isValid) {
            fragment.resetAddedPaymentErrorField()
            // Trimming drops leading and trailing spaces and control characters. A null field text
            // stores null.
            fragment.purchaseHelper.getPaymentInfo().email =
                fragment.mPaymentReviewBinding.preferredEmail.text?.toString()?.trim { it <= ' ' }

            fragment.purchaseProducts()
        } else {
            if (fragment.formValidator.invalidViews.contains(fragment.mPaymentReviewBinding.preferredEmail)) {
                fragment.setFieldErrorFocus(fragment.mPaymentReviewBinding.preferredEmail)
            }
            // Closing this dialog with OK reloads seat coupon eligibility data. No dialog appears
            // when the invalid views carry no messages.
            if (fragment.formValidator.messages.isNotEmpty()) {
                fragment.dialogs
                    .showFormattedModalDialog(
                        fragment.activity,
                        null,
                        TextUtils.join(", ", fragment.formValidator.messages),
                        R.string.ok, 0,
                        DialogInterface.OnClickListener { dialog, which -> fragment.pullSeatCouponEligibilityData() }
                    )
            }
        }
    }
}
