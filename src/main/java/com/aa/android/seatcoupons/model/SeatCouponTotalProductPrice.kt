package com.aa.android.seatcoupons.model

import java.math.BigDecimal

/**
 *  This is a class that represents the total price for a product after the
 *  reprice has taken place
 *
 *  @property price total product price of the chosen coupons
 *  @property currencyCode code string representing the currency
 */
data class SeatCouponTotalProductPrice(
    var price: BigDecimal,
    var currencyCode: String
)
