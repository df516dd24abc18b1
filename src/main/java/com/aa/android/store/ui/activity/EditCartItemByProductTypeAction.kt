/*
 * Callback that takes a product type and sends the edit-by-product-type event to the view model.
 * It then finishes the activity, so the event goes out before the screen closes.
 */
package com.aa.android.store.ui.activity

import com.aa.android.store.ui.StoreUIEvents
import com.aa.data2.store.httpapi.model.ProductType

internal class EditCartItemByProductTypeAction(private val activity: StoreActivity) : (ProductType) -> Unit {
    override fun invoke(item: ProductType) {
        activity.storeViewModel.onUIEvent(StoreUIEvents.OnEditCartItemByProductType(item))
        activity.finish()
    }
}
