package com.aa.data2.store.httpapi.model

/**
 * A product in the cart. Its JSON carries a "productType" that picks the concrete kind (bag,
 * seat, upgrade, ...), each with its own details.
 */
interface Product<T> {
    var productId: String
    var productDetails: T
}
