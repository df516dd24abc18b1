/*
 * On leave, first sends a dialog-dismiss event to the view model, then sends the leave event, in
 * that order.
 */
package com.aa.android.store.ui.activity

import com.aa.android.store.ui.StoreUIEvents

internal class LeaveAction(private val activity: StoreActivity) : () -> Unit {
    override fun invoke() {
        activity.storeViewModel.onUIEvent(StoreUIEvents.OnDialogDismiss)
        activity.storeViewModel.onUIEvent(StoreUIEvents.OnLeave)
    }
}
