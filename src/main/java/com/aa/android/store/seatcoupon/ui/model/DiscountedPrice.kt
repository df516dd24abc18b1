/*
 * Pairs a non-null BigDecimal amount with its currency code.
 */
package com.aa.android.store.seatcoupon.ui.model

import java.math.BigDecimal

data class DiscountedPrice(var amount: BigDecimal,
                           var currencyCode: String)
