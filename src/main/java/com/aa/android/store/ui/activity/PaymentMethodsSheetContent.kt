/*
 * Shows the payment-methods bottom sheet by passing the current payment data and selected payment
 * id, read from Compose State, to PaymentMethodsBottomSheet along with four callbacks. Each
 * callback may send a StoreUIEvents event to the activity's view model, then collapses or expands
 * the sheet in a coroutine launched on the given scope. Because the State values are read inside
 * invoke, the sheet recomposes when they change.
 */
package com.aa.android.store.ui.activity

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.BottomSheetScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.aa.android.store.ui.StoreUIEvents
import com.aa.android.store.ui.compose.PaymentMethodsBottomSheet
import com.aa.data2.store.StoreApi
import com.aa.data2.store.model.PaymentCardLabels
import com.aa.data2.store.model.PaymentMethod
import com.aa.dataretrieval2.DataResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Content of the payment methods bottom sheet on the review and pay screen.
internal class PaymentMethodsSheetContent(
    private val activity: StoreActivity,
    private val paymentDetailsSecondary: State<DataResponse<Pair<PaymentCardLabels?, List<PaymentMethod>>>?>,
    private val paymentIDSelected: State<String?>,
    private val rpCoScope: CoroutineScope,
    private val bottomSheetScaffoldState: BottomSheetScaffoldState
) {

    /**
     * Takes the caller's ColumnScope but does not use it.
     */
    @Composable
    operator fun invoke(columnScope: ColumnScope) {
        // Sends the chosen id to the view model first, then hides the sheet.
        val onPaymentSelected: (String) -> Unit = { paymentId: String ->
            activity.storeViewModel.onUIEvent(StoreUIEvents.OnPaymentSelected(paymentId))
            rpCoScope.launch { bottomSheetScaffoldState.bottomSheetState.collapse() }
        }

        // Collapse and expand are separate launches on one scope, with the edit event sent between
        // them.
        val onEditPaymentMethod: () -> Unit = {
            rpCoScope.launch { bottomSheetScaffoldState.bottomSheetState.collapse() }
            activity.storeViewModel.onUIEvent(StoreUIEvents.OnEditPaymentMethod)
            rpCoScope.launch { bottomSheetScaffoldState.bottomSheetState.expand() }
        }

        // The lookup yields null when there is no response, toData gives null, or no entry matches
        // the new-card id.
        val onAddOrEditPaymentMethod: () -> Unit = {
            val paymentMethodForNewCard =
                paymentDetailsSecondary.value
                    ?.toData()?.second?.find { paymentMethod ->
                        paymentMethod.id == StoreApi.newCCPaymentMethod.id
                    }
            if (paymentMethodForNewCard == null) {
                // No new-card entry is present yet, so a new card is added.
                activity.storeViewModel.onUIEvent(StoreUIEvents.OnAddPaymentMethod)
            } else {
                // A new-card entry already exists, so it is edited rather than added twice.
                activity.storeViewModel.onUIEvent(StoreUIEvents.OnEditPaymentMethod)
            }
            rpCoScope.launch { bottomSheetScaffoldState.bottomSheetState.expand() }
        }

        // Only collapses the sheet and sends no event to the view model.
        val onDismiss: () -> Unit = {
            rpCoScope.launch { bottomSheetScaffoldState.bottomSheetState.collapse() }
        }

        PaymentMethodsBottomSheet(
            activity.storeVersion,
            paymentDetailsSecondary.value,
            paymentIDSelected.value,
            onPaymentSelected,
            onEditPaymentMethod,
            onAddOrEditPaymentMethod,
            onDismiss
        )
    }
}
