/*
 * Pairs a BigDecimal price with its currency code; both are required.
 */
package com.aa.android.store.seatcoupon.ui.model

import java.math.BigDecimal

data class SeatCouponTotalProductPrice(
    var price: BigDecimal,
    var currencyCode: String
)
