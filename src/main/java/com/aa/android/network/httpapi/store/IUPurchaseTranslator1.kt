/*
 * A function object that converts an instant-upsell purchase response into a PurchaseResponse.
 */
package com.aa.android.network.httpapi.store

import com.aa.android.model.store.InstantUpsellProduct
import com.aa.android.model.store.PurchaseResponse
import com.aa.android.network.model.store.legacy.instantupsell.IUPurchaseResponse

internal class IUPurchaseTranslator1(private val iuProduct: InstantUpsellProduct) : (IUPurchaseResponse) -> PurchaseResponse {
    override fun invoke(it: IUPurchaseResponse): PurchaseResponse {
        // The flow comes from the product captured at construction, not from the response.
        return IUPurchaseResponse.translate(iuProduct.productDetails.flow, it)
    }
}
