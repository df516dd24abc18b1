/*
 * Publishes the primary and secondary payment lists to the view model's events, then updates the
 * selection and the available actions from the primary list.
 */
package com.aa.android.store.ui.viewmodel

import com.aa.data2.store.StoreApi
import com.aa.data2.store.model.PaymentMethod
import com.aa.dataretrieval2.DataResponse
import kotlin.Pair

internal class PaymentDetailsUpdate(
    private val viewModel: StoreViewModel,
    private val primaryPayments: ArrayList<PaymentMethod>,
) {

    fun update() {
        // The first element of each pair is left null.
        viewModel.storeEvents.paymentDetails.value = DataResponse.Success(
            Pair(null, primaryPayments),
        )
        viewModel.storeEvents.paymentDetailsSecondary.value = DataResponse.Success(
            Pair(
                null,
                viewModel.store2PaymentMethods.filterNot {
                    it.id == StoreApi.googlePayPaymentMethod.id
                },
            ),
        )
        viewModel.setPrimaryPaymentSelection(primaryPayments)
        viewModel.setPaymentMethodsAction()
    }
}
