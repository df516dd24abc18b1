/*
 * Sends OnTaxesFeesClick to the store view model carrying the tapped value, which may itself be
 * null.
 */
package com.aa.android.store.ui.activity

import com.aa.android.store.ui.StoreUIEvents

internal class CostSummaryTaxesFeesDetailClick(private val activity: StoreActivity) : (String?) -> Unit {
    override fun invoke(value: String?) {
        activity.storeViewModel.onUIEvent(StoreUIEvents.OnTaxesFeesClick(value))
    }
}
