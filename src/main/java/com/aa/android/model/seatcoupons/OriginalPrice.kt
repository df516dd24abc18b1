/*
 * Holds an original amount, typed as a non-null BigDecimal, with its currency code.
 */
package com.aa.android.model.seatcoupons

import java.math.BigDecimal

data class OriginalPrice(
    var amount: BigDecimal,
    var currencyCode: String
)
