/*
 * Function object that tells the store view model a dialog was dismissed when it is invoked.
 */
package com.aa.android.store.ui.activity

import com.aa.android.store.ui.StoreUIEvents

internal class DialogDismissAction(private val activity: StoreActivity) : () -> Unit {
    override fun invoke() {
        activity.storeViewModel.onUIEvent(StoreUIEvents.OnDialogDismiss)
    }
}
