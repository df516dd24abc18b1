/*
 * Handles the two buttons of a change-seat error dialog. Depending on the flag, it either
 * continues to review and pay or finishes the activity with a result code.
 */
package com.aa.android.seats.ui.activity

import android.content.Intent
import com.aa.android.widget.DialogProvider

class ChangeSeatErrorListener(private val navToReviewAndPay: Boolean, private val changeSeatActivity: ChangeSeatActivity) : DialogProvider.OnYesNoDialogListener{
    override fun onNoClick() {
        // Result 3 is set only off the review-and-pay path. The activity finishes in both cases.
        if (!navToReviewAndPay) {
            changeSeatActivity.setResult(3, Intent())
        }
        changeSeatActivity.finish()
    }

    override fun onYesClick() {
        if (navToReviewAndPay) {
            // If the view model has no shopping cart id, nothing happens and the activity stays
            // open.
            changeSeatActivity.viewModel.getShoppingCartId()?.let { changeSeatActivity.navToReviewAndPay(it) }
        } else {
            changeSeatActivity.setResult(2, Intent())
            changeSeatActivity.finish()
        }
    }

}
