/*
 * Drives the stored-cards section from payment info loading states: Loading shows the spinner,
 * while Error and Success hide it. On Success it fills the card list, prefills the email with a
 * validator, rebuilds the watched-view map and creates the form validator. Only then does it
 * reveal the purchase buttons and begin observing Google Pay availability. storedCards is fixed at
 * construction and must already be a Success.
 */
package com.aa.android.store.ui.fragment

import android.view.View

import androidx.lifecycle.Observer

import com.aa.android.event.Event
import com.aa.android.event.LogType
import com.aa.android.store.ui.PaymentFormValidator
import com.aa.android.store.ui.model.PaymentInfo
import com.aa.android.util.EmailValidator
import com.aa.data2.store.model.CreditCard
import com.aa.dataretrieval2.DataResponse

class StoredCardsObserver(
    private val fragment: PaymentReviewFragment,
    private val storedCards: DataResponse<List<CreditCard>>
) : Observer<DataResponse<PaymentInfo>> {
    @Suppress("UNCHECKED_CAST")
    override fun onChanged(paymentInfoDataResponse: DataResponse<PaymentInfo>) {
        // Any DataResponse subtype other than Loading, Error or Success falls through all branches
        // and changes nothing.
        if (paymentInfoDataResponse is DataResponse.Loading) {
            fragment.paymentReviewBinding.paymentStoredCardsLoading.visibility = View.VISIBLE
        } else if (paymentInfoDataResponse is DataResponse.Error) {
            fragment.paymentReviewBinding.paymentStoredCardsLoading.visibility = View.GONE
        } else if (paymentInfoDataResponse is DataResponse.Success) {
            fragment.paymentReviewBinding.paymentStoredCardsLoading.visibility = View.GONE
            // The unchecked cast throws if storedCards is not a Success, so the caller must pass
            // loaded cards.
            fragment.setStoredCardsList(
                (storedCards as DataResponse.Success<List<CreditCard>>).value,
                paymentInfoDataResponse.value
            )
            fragment.eventUtils.publish(Event.Log(LogType.PAYMENT_STORED_CARDS_LOADED))
            fragment.paymentReviewBinding.preferredEmail.setText(paymentInfoDataResponse.value.email)
            fragment.paymentReviewBinding.preferredEmail.tag =
                EmailValidator(fragment.paymentReviewBinding.preferredEmail, true)
            // A fresh map replaces any earlier one, so repeated Success emissions do not pile up
            // entries; it must be filled before PaymentFormValidator receives it.
            fragment.viewsToWatchWithLabel = HashMap()
            fragment.viewsToWatchWithLabel[fragment.paymentReviewBinding.preferredEmail] =
                fragment.paymentReviewBinding.preferredEmailLabel
            fragment.formValidator =
                PaymentFormValidator(
                    fragment.context,
                    paymentInfoDataResponse.value,
                    fragment.viewsToWatchWithLabel
                )
            fragment.togglePurchaseButtonContainer(View.VISIBLE)
            // Google Pay wiring starts only after the form exists, and it is bound to the view
            // lifecycle so it stops when the view is destroyed.
            fragment.purchaseViewModel.isGooglePayAvailable().observe(
                fragment.viewLifecycleOwner,
                GooglePayAvailabilityObserver(fragment)
            )
        }
    }
}
