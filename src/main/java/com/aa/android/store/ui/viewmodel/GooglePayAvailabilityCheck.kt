/*
 * Asks the view model's Google Pay API whether the wallet can pay. When that asynchronous task
 * finishes with true, it puts the Google Pay method at the front of both the given primary list
 * and the view model's store2PaymentMethods.
 */
package com.aa.android.store.ui.viewmodel

import com.aa.data2.store.StoreApi
import com.aa.data2.store.model.PaymentMethod
import com.google.android.gms.tasks.Task

internal class GooglePayAvailabilityCheck(
    private val viewModel: StoreViewModel,
    private val primaryPayments: ArrayList<PaymentMethod>,
) {

    fun checkAvailability() {
        // The lists change only when the task completes, which may be after checkAvailability has
        // returned.
        viewModel.googlePayApi.canPayWithWallet().addOnCompleteListener { task ->
            addGooglePayIfAvailable(primaryPayments, viewModel, task)
        }
    }

    companion object {
        fun addGooglePayIfAvailable(
            primaryPayments: ArrayList<PaymentMethod>,
            viewModel: StoreViewModel,
            task: Task<Boolean>,
        ) {
            handleCanPayResult(primaryPayments, viewModel, task)
        }

        private fun handleCanPayResult(
            primaryPayments: ArrayList<PaymentMethod>,
            viewModel: StoreViewModel,
            task: Task<Boolean>,
        ) {
            // Reading task.result throws if the task failed, and nothing here catches that
            // exception.
            val success = task.result
            if (success) {
                // Index 0 puts Google Pay first in both lists. There is no presence check, so each
                // true result adds another entry.
                primaryPayments.add(0, StoreApi.googlePayPaymentMethod)
                viewModel.store2PaymentMethods
                    .add(0, StoreApi.googlePayPaymentMethod)
            }
        }
    }
}
