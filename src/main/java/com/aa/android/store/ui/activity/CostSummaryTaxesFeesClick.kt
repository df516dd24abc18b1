/*
 * Sends OnTaxesFeesClick to the store view model with null, ignoring whatever value the tap
 * supplies.
 */
package com.aa.android.store.ui.activity

import com.aa.android.store.ui.StoreUIEvents

internal class CostSummaryTaxesFeesClick(private val activity: StoreActivity) : (String?) -> Unit {
    override fun invoke(value: String?) {
        activity.storeViewModel.onUIEvent(StoreUIEvents.OnTaxesFeesClick(null))
    }
}
