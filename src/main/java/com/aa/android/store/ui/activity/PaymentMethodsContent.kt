/*
 * Renders the payment methods list from the payment details response and the selected payment id,
 * and passes the store version on to PaymentMethods. Each composition builds three click handlers:
 * one for selection, one for editing and one for sheet actions. The edit and sheet handlers share
 * the coroutine scope and the bottom sheet scaffold state. The sheet handler also receives the
 * pending payment-methods action state.
 */
package com.aa.android.store.ui.activity

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.BottomSheetScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.aa.android.store.ui.StoreUIEvents
import com.aa.android.store.ui.compose.PaymentMethods
import com.aa.data2.store.model.PaymentCardLabels
import com.aa.data2.store.model.PaymentMethod
import com.aa.dataretrieval2.DataResponse
import kotlinx.coroutines.CoroutineScope

internal class PaymentMethodsContent(
    private val storeActivity: StoreActivity,
    private val paymentDetailsState: State<DataResponse<Pair<PaymentCardLabels?, List<PaymentMethod>>>?>,
    private val paymentIdSelectedState: State<String?>,
    private val rpCoScope: CoroutineScope,
    private val bottomSheetScaffoldState: BottomSheetScaffoldState,
    private val onPaymentMethodsActionState: State<StoreUIEvents.OnPaymentMethodsAction?>
) {
    @Composable
    operator fun invoke(columnScope: ColumnScope) {
        // paymentDetailsState goes in twice: PaymentMethods gets its current value, while the
        // sheet handler receives the State object itself rather than a snapshot.
        PaymentMethods(
            storeActivity.storeVersion,
            paymentDetailsState.value,
            paymentIdSelectedState.value,
            PaymentSelectedClick(storeActivity),
            EditPaymentMethodClick(storeActivity, rpCoScope, bottomSheetScaffoldState),
            PaymentMethodsSheetClick(
                rpCoScope,
                onPaymentMethodsActionState,
                storeActivity,
                paymentDetailsState,
                bottomSheetScaffoldState
            )
        )
    }
}
