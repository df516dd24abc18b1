package com.aa.android.network.model.store

import com.aa.android.model.store.Payment
import com.aa.android.model.store.Product

/**
 * Body of the multiproduct fulfillment call: the cart's products and the payment for them.
 */
data class PurchaseRequest(
    val products: List<Product<*>>,
    val payment: Payment
)
