/*
 * Pairs a nullable BigDecimal price with a non-null currency code.
 */
package com.aa.android.store.seatcoupon.ui.model

import java.math.BigDecimal

data class DiscountedProductPrice(var price: BigDecimal?,
                           var currencyCode: String)
