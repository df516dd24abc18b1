/*
 * Holds a discounted amount, typed as a non-null BigDecimal, with its currency code.
 */
package com.aa.android.model.seatcoupons

import java.math.BigDecimal

data class DiscountedPrice(
    var amount: BigDecimal,
    var currencyCode: String
)
