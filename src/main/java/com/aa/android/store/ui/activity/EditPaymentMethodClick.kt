/*
 * On a tap, tells the store view model to edit the payment method, then opens the bottom sheet in
 * a coroutine.
 */
package com.aa.android.store.ui.activity

import androidx.compose.material.BottomSheetScaffoldState
import com.aa.android.store.ui.StoreUIEvents
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class EditPaymentMethodClick(private val activity: StoreActivity,
                                      private val rpCoScope: CoroutineScope,
                                      private val bottomSheetScaffoldState: BottomSheetScaffoldState) : () -> Unit {
    override fun invoke() {
        activity.storeViewModel.onUIEvent(StoreUIEvents.OnEditPaymentMethod)
        // Expanding suspends, so it runs in the given scope and the click itself returns at once.
        rpCoScope.launch { expandBottomSheet(bottomSheetScaffoldState) }
    }
}
