/*
 * Holds a product with its session id, cost figures and optional user and flight context, plus
 * BigDecimal helpers that format amounts as two-decimal currency strings.
 */
package com.aa.data2.store.model

import com.aa.data2.store.httpapi.model.FlightContext
import com.aa.data2.store.httpapi.model.Product
import com.aa.data2.store.httpapi.model.UserContext
import com.squareup.moshi.JsonClass
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * totalCost defaults to segmentTax + taxTotal + subTotal, computed once at construction, so
 * reassigning those vars later leaves it stale. For example, 1.50 + 2.00 + 10.00 gives 13.50.
 */
@JsonClass(generateAdapter = true)
data class ProductWithContext(
    var shopSessionId: String,
    var product: Product<*>,
    var subTotal: BigDecimal = BigDecimal.ZERO,
    var segmentTax: BigDecimal = BigDecimal.ZERO,
    var taxTotal: BigDecimal = BigDecimal.ZERO,
    var totalCost: BigDecimal = segmentTax.add(taxTotal).add(subTotal),
    var userContext: UserContext? = null,
    var flightContext: FlightContext? = null
)

/**
 * Rounds half-up to two decimals, so 12.345 becomes "12.35" and 7 becomes "7.00".
 */
fun BigDecimal.toCurrency(): String = this.setScale(2, RoundingMode.HALF_UP).toString()

/**
 * Puts the symbol directly before the amount with no space, so "$" with 5 gives "$5.00".
 */
fun BigDecimal.toCurrencyDisplay(symbol: String): String = "$symbol${this.toCurrency()}"
