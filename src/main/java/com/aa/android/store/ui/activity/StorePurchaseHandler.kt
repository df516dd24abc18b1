/*
 * Purchase handler used by the version 1 pay footer; it sends the same OnPurchase event as
 * Store2PurchaseHandler.
 */
package com.aa.android.store.ui.activity

import com.aa.android.store.ui.StoreUIEvents

internal class StorePurchaseHandler(
    private val storeActivity: StoreActivity
) : () -> Unit {
    override fun invoke() {
        storeActivity.storeViewModel.onUIEvent(StoreUIEvents.OnPurchase)
    }
}
