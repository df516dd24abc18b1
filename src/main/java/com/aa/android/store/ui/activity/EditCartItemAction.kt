/*
 * Callback that takes a product with its context, sends an edit-cart-item event to the view model,
 * then finishes the activity.
 */
package com.aa.android.store.ui.activity

import com.aa.android.store.ui.StoreUIEvents
import com.aa.data2.store.model.ProductWithContext

internal class EditCartItemAction(private val activity: StoreActivity) : (ProductWithContext) -> Unit {
    override fun invoke(item: ProductWithContext) {
        activity.storeViewModel.onUIEvent(StoreUIEvents.OnEditCartItem(item))
        activity.finish()
    }
}
