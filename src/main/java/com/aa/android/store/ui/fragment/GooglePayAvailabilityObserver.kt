/*
 * Reacts to a Boolean Google Pay availability signal by turning the fragment's Google Pay
 * selection on or off. When the signal is true, it also attaches click handlers to the Google Pay
 * radio button, its row layout and the pay button. The handlers live in the companion and receive
 * the fragment as an argument, so the observer holds no state beyond that fragment. Pressing pay
 * blocks further taps on the pay layout, logs a screen view and asks googlePayApi to start payment
 * for the view model's total cost.
 */
package com.aa.android.store.ui.fragment

import android.app.Activity
import android.view.View

import androidx.lifecycle.Observer

import com.aa.android.event.Event
import com.aa.android.event.EventUtils
import com.aa.android.event.Screen
import com.aa.android.store.GooglePayApi

/***
 * Observer class for gPayAvailability for inapp
 * this is used for google pay section in payment
 *
 * selects google pay and wires up its controls when gPay is available
 */
class GooglePayAvailabilityObserver(
    private val fragment: PaymentReviewFragment
) : Observer<Boolean> {
    override fun onChanged(gpayAvail: Boolean) {
        // Listeners are attached only on a true value; a later false clears the selection but
        // leaves the handlers already set in place.
        if (gpayAvail) {
            fragment.setGpayPaymentSelection(true)
            fragment.paymentReviewBinding.googleCardRadioButton
                .setOnClickListener { gCardRadio: View ->
                    onGoogleCardRadioClick(
                        fragment,
                        gCardRadio
                    )
                }
            fragment.paymentReviewBinding.googleRadioLayout
                .setOnClickListener { gRadio: View ->
                    onGoogleRadioLayoutClick(
                        fragment,
                        gRadio
                    )
                }
            fragment.paymentReviewBinding.googlePayButton.googlePayLayout
                .setOnClickListener { gPayLayout: View ->
                    onGooglePayLayoutClick(
                        fragment,
                        gPayLayout
                    )
                }
        } else {
            fragment.setGpayPaymentSelection(false)
        }
    }

    companion object {
        /**
         * Google Pay Layout click.
         *
         */
        private fun onGooglePayLayoutClick(fragment: PaymentReviewFragment, gPayLayout: View) {
            // Clickability is turned off before the request starts, so a quick second tap cannot
            // launch another payment sheet; this observer never turns it back on.
            fragment.paymentReviewBinding.googlePayButton.googlePayLayout.isClickable =
                false
            EventUtils.trackEvent(
                Event.ScreenView(
                    Screen.GOOGLE_PAY_SHEET
                )
            )
            // The total is sent as the text form of totalCostOfProducts, exactly as that value
            // prints.
            fragment.googlePayApi.requestToPay(
                fragment.activity as Activity,
                fragment.purchaseViewModel.totalCostOfProducts.toString(),
                991
            )
        }

        /**
         * Google Radio Layout click.
         *
         */
        private fun onGoogleRadioLayoutClick(fragment: PaymentReviewFragment, gRadio: View?) {
            // The row click flips the radio button's state and then forces the selection on, so
            // tapping the row or the button both end with Google Pay selected.
            fragment.paymentReviewBinding.googleCardRadioButton.toggle()
            fragment.setGpayPaymentSelection(true)
        }

        /**
         * Google Card Radio click.
         *
         */
        private fun onGoogleCardRadioClick(fragment: PaymentReviewFragment, gCardRadio: View?) {
            fragment.setGpayPaymentSelection(true)
        }
    }
}
