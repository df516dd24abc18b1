/*
 * Collects payment-method ids from a flow and copies the choice into the store view model: whether
 * Google Pay was picked, email validity and the matching payment method.
 */
package com.aa.android.store.ui.viewmodel

import com.aa.android.androidutils.getTAG
import com.aa.android.aabase.util.DebugLog
import com.aa.data2.store.StoreApi
import com.aa.data2.store.model.PaymentMethod
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

class PaymentIdCollector(
    private val scope: CoroutineScope,
    private val model: StoreViewModel
) : FlowCollector<String?> {

    override suspend fun emit(paymentId: String?) {
        // Null or empty ids are ignored, so the previous selection stays in place.
        if (!paymentId.isNullOrEmpty()) {
            DebugLog.d(scope.getTAG(), "paymentIDSelected -> $paymentId")
            model.storeEvents.paymentIDSelectedIsGpay.value =
                paymentId == StoreApi.googlePayPaymentMethod.id
            // Picking Google Pay marks the email valid, but picking another method leaves
            // emailIsValid unchanged.
            if (model.storeEvents.paymentIDSelectedIsGpay.value == true) {
                model.storeEvents.emailIsValid.value = true
            }
            // Becomes null when no entry in store2PaymentMethods has this id.
            model.currentPaymentSelected = model.store2PaymentMethods.find {
                it.id == paymentId
            }
        }
    }
}
