package com.aa.data2.store.model

import com.aa.data2.store.httpapi.model.FlightContext
import com.aa.data2.store.httpapi.model.Product
import com.aa.data2.store.httpapi.model.UserContext
import com.squareup.moshi.JsonClass
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * Only shopSessionId and product must be supplied. The money fields default to zero and the
 * contexts default to null.
 */
@JsonClass(generateAdapter = true)
data class ProductWithContext(
    val shopSessionId: String,
    val product: Product<*>,
    val subTotal: BigDecimal = BigDecimal.ZERO,
    val segmentTax: BigDecimal = BigDecimal.ZERO,
    val taxTotal: BigDecimal = BigDecimal.ZERO,
    val totalCost: BigDecimal = BigDecimal.ZERO,
    val userContext: UserContext? = null,
    val flightContext: FlightContext? = null,
)

/**
 * This rounds half up to two decimals, so 12.345 gives "12.35" and 2.5 gives "2.50".
 */
fun BigDecimal.toCurrency(): String = this.setScale(2, RoundingMode.HALF_UP).toString()

/**
 * The symbol is prefixed with no space, so "$" and 3.5 give "$3.50".
 */
fun BigDecimal.toCurrencyDisplay(symbol: String): String = "$symbol${this.toCurrency()}"
