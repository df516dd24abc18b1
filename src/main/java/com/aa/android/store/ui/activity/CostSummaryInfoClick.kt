/*
 * Passes the tapped info value to the store view model as an OnInfoClick event.
 */
package com.aa.android.store.ui.activity

import com.aa.android.store.ui.StoreUIEvents

internal class CostSummaryInfoClick(private val activity: StoreActivity) : (String) -> Unit {
    override fun invoke(value: String) {
        activity.storeViewModel.onUIEvent(StoreUIEvents.OnInfoClick(value))
    }
}
