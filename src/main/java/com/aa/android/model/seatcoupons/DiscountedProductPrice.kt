/*
 * Holds a discounted product price whose BigDecimal may be null, plus its currency code.
 */
package com.aa.android.model.seatcoupons

import java.math.BigDecimal

data class DiscountedProductPrice(
    var price: BigDecimal?,
    var currencyCode: String
)
