/*
 * Wraps a Google Pay wallet result in a Payment and starts the purchase call that matches the view
 * model's store version. The call's result is published to purchaseResult.
 */
package com.aa.android.store.ui.viewmodel

import com.aa.data2.store.model.GooglePayment
import com.aa.data2.store.model.Payment

internal class GooglePayPurchase(
    private val viewModel: StoreViewModel,
    private val googlePayment: GooglePayment,
) {

    fun purchase() {
        // The wallet's email is reused as the payment email.
        val payment = Payment(
            email = googlePayment.email,
            wallet = googlePayment,
        )

        @Suppress("MagicNumber")
        when (viewModel.storeVersion) {
            1 -> {
                viewModel.storeEvents.purchaseResult.value = viewModel.storeApi.purchase(payment)
            }
            2 -> {
                // Version 2 needs the cart detail. If it is null nothing is published, which is
                // also the case for any version other than 1 or 2.
                viewModel.store2CartDetail?.let { cartDetail ->
                    viewModel.storeEvents.purchaseResult.value =
                        viewModel.storeApi.purchase2(cartDetail.second, payment)
                }
            }
        }
    }
}
