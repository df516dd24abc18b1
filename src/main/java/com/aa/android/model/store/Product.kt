package com.aa.android.model.store

import java.math.BigDecimal

/**
 * A product in the cart (bag, seat, upgrade, ...). The total cost is a BigDecimal so currency
 * amounts stay exact. Kotlin form of Product.java, whose getter/setter pairs Kotlin products
 * cannot override as properties.
 */
interface Product<T> {
    var productId: String

    var totalCost: BigDecimal

    var productDetails: T
}
