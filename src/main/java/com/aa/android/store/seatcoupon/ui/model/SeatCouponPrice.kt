package com.aa.android.store.seatcoupon.ui.model

import java.math.BigDecimal

/**
 * [SeatCouponPrice] is a POJO that represent the price from a coupon
 */
data class SeatCouponPrice(
    var amount: BigDecimal = BigDecimal(0),
    var currencyCode: String = "USD"
)
