/*
 * Forwards the selected payment value to the store view model as an OnPaymentSelected event.
 */
package com.aa.android.store.ui.activity

import com.aa.android.store.ui.StoreUIEvents

internal class PaymentSelectedClick(private val activity: StoreActivity) : (String) -> Unit {
    override fun invoke(value: String) {
        activity.storeViewModel.onUIEvent(StoreUIEvents.OnPaymentSelected(value))
    }
}
