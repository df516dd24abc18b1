/*
 * Holds an original product price whose BigDecimal may be null, plus its currency code.
 */
package com.aa.android.model.seatcoupons

import java.math.BigDecimal

data class OriginalProductPrice(
    var price: BigDecimal?,
    var currencyCode: String
)
