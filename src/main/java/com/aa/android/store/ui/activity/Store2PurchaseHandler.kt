/*
 * Purchase handler used by the version 2 pay footer; it sends the OnPurchase event to the store
 * view model.
 */
package com.aa.android.store.ui.activity

import com.aa.android.store.ui.StoreUIEvents

internal class Store2PurchaseHandler(
    private val storeActivity: StoreActivity
) : () -> Unit {
    override fun invoke() {
        storeActivity.storeViewModel.onUIEvent(StoreUIEvents.OnPurchase)
    }
}
