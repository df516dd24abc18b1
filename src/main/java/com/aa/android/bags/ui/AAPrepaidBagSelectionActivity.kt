package com.aa.android.bags.ui

import com.aa.android.store.StoreCompat
import com.aa.data2.store.httpapi.model.FlightContext
import com.aa.data2.store.httpapi.model.PurchaseFlow

/**
 * Bag selection that pays through the store: once the bags are in a shopping cart, review and pay
 * opens for that cart.
 */
class AAPrepaidBagSelectionActivity : PrepaidBagSelectionActivity() {

    override fun goToReviewAndPay() {
        val cartId = prepaidBagsApiViewModel.cartId.value ?: return
        val pnr = mViewModel.pnr
        StoreCompat.dispatchStore2(
            PurchaseFlow.BagsStandAlone,
            cartId,
            pnr?.let { FlightContext(recordLocator = it, travelerId = mViewModel.travelerId) }
        )
    }
}
