/*
 * Function object that reports a cancel to the store view model when it is invoked.
 */
package com.aa.android.store.ui.activity

import com.aa.android.store.ui.StoreUIEvents

internal class CancelAction(private val activity: StoreActivity) : () -> Unit {
    override fun invoke() {
        activity.storeViewModel.onUIEvent(StoreUIEvents.OnCancel)
    }
}
