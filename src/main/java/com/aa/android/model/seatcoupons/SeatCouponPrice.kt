/*
 * Money amount kept as BigDecimal for exact decimals; defaults to zero in USD.
 */
package com.aa.android.model.seatcoupons

import java.math.BigDecimal

data class SeatCouponPrice (
    var amount: BigDecimal = BigDecimal(0),
    var currencyCode: String = "USD"
)
