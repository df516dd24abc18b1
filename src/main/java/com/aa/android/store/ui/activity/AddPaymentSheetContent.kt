/*
 * Renders the add-payment bottom sheet from two Compose states and turns its four callbacks into
 * store view-model events. The states' values are read inside the composable, so it recomposes
 * when either state changes. Field edits and validation only forward the field status. A
 * successful add or a cancel also collapses the bottom sheet in the given coroutine scope, because
 * collapsing is a suspending call.
 */
package com.aa.android.store.ui.activity

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.BottomSheetScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.platform.SoftwareKeyboardController

import com.aa.android.store.ui.StoreUIEvents
import com.aa.android.store.ui.compose.AddPaymentFieldStatus
import com.aa.android.store.ui.compose.AddPaymentFormData
import com.aa.android.store.ui.compose.AddPaymentMethodBottomSheet

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class AddPaymentSheetContent(
    private val addPaymentFormData: State<AddPaymentFormData>,
    private val addPaymentTextFieldValue: State<AddPaymentFieldStatus>,
    private val activity: StoreActivity,
    private val rpCoScope: CoroutineScope,
    private val bottomSheetScaffoldState: BottomSheetScaffoldState,
    private val keyboardController: SoftwareKeyboardController?
) {
    @Composable
    fun invoke(columnScope: ColumnScope) {
        // The four lambdas are passed by position, so their order must match the parameters of
        // AddPaymentMethodBottomSheet: field change, validate, added, cancel.
        AddPaymentMethodBottomSheet(
            addPaymentFormData.value,
            addPaymentTextFieldValue.value,
            { fieldStatus ->
                activity.storeViewModel.onUIEvent(
                    StoreUIEvents.OnAddPaymentTextFieldChange(
                        fieldStatus
                    )
                )
            },
            { fieldStatus ->
                activity.storeViewModel.onUIEvent(
                    StoreUIEvents.OnAddPaymentValidate(
                        fieldStatus
                    )
                )
            },
            { creditCardAdded ->
                activity.storeViewModel.onUIEvent(
                    StoreUIEvents.OnAddPaymentMethodAdded(
                        creditCardAdded
                    )
                )
                rpCoScope.launch {
                    bottomSheetScaffoldState.bottomSheetState.collapse()
                }
            },
            {
                activity.storeViewModel.onUIEvent(
                    StoreUIEvents.OnAddPaymentMethodCancel
                )
                // The cancel event is sent before this coroutine starts, so the view model gets it
                // whatever happens to the keyboard hide and the collapse.
                rpCoScope.launch {
                    keyboardController?.hide()
                    bottomSheetScaffoldState.bottomSheetState.collapse()
                }
            }
        )
    }

}
