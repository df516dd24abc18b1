/*
 * Handles a tap that opens the payment methods sheet: it reads the pending payment-methods action
 * and the loaded payment details, sends at most one matching view model event, then expands the
 * bottom sheet.
 */
package com.aa.android.store.ui.activity

import androidx.compose.material.BottomSheetScaffoldState
import androidx.compose.runtime.State
import com.aa.android.store.ui.StoreUIEvents
import com.aa.data2.store.StoreApi
import com.aa.data2.store.model.PaymentCardLabels
import com.aa.data2.store.model.PaymentMethod
import com.aa.dataretrieval2.DataResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class PaymentMethodsSheetClick(private val rpCoScope: CoroutineScope,
                                        private val paymentMethodsActionState: State<StoreUIEvents.OnPaymentMethodsAction?>,
                                        private val activity: StoreActivity,
                                        private val paymentDetailsState: State<DataResponse<Pair<PaymentCardLabels?, List<PaymentMethod>>>?>,
                                        private val bottomSheetScaffoldState: BottomSheetScaffoldState) : () -> Unit {
    override fun invoke() {
        // With no pending action no event is sent, yet the sheet is still expanded below.
        paymentMethodsActionState.value?.let {
            if (it.isAddUpdate) {
                // Edit the new card if one was already entered, otherwise start adding one
                if (paymentDetailsState.value?.toData()?.second?.firstOrNull { method -> method.id == StoreApi.newCCPaymentMethod.id } == null)
                    activity.storeViewModel.onUIEvent(StoreUIEvents.OnAddPaymentMethod)
                else activity.storeViewModel.onUIEvent(StoreUIEvents.OnEditPaymentMethod)
            } else activity.storeViewModel.onUIEvent(StoreUIEvents.OnViewPaymentMethods)
        }
        rpCoScope.launch { expandBottomSheet(bottomSheetScaffoldState) }
    }
}
