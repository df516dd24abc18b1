package com.aa.android.store.ui.fragment

import com.aa.android.widget.DialogProvider

/**
 * Listener for the purchase edit confirmation dialog.
 *
 * Confirming finishes the hosting activity so the user can start again.
 *
 * @param fragment The fragment associated with the listener.
 */
class PurchaseEditYesNoListener(
    private val fragment: PaymentReviewFragment
) : DialogProvider.OnYesNoDialogListener {

    override fun onNoClick() {
        // Do Nothing
    }

    override fun onYesClick() {
        // When the fragment is detached, activity is null and confirming does nothing.
        fragment.activity?.finish()
    }
}
