/*
 * Groups ProductWithContext entries with an optional FlightContext that defaults to null, and sums
 * their amounts.
 */
package com.aa.data2.store.model

import com.aa.data2.store.httpapi.model.FlightContext
import com.squareup.moshi.JsonClass
import java.math.BigDecimal

@JsonClass(generateAdapter = true)
data class ProductsWithContext(
    val products: List<ProductWithContext>,
    val resFlightContext: FlightContext? = null,
) {
    /**
     * Returns (subTotal, taxTotal, totalCost) sums; segmentTax is not added, and an empty list
     * yields three zeros.
     */
    fun calcTotals(): Triple<BigDecimal, BigDecimal, BigDecimal> {
        var subTotal = BigDecimal.ZERO
        var taxTotal = BigDecimal.ZERO
        var total = BigDecimal.ZERO
        for (product in products) {
            subTotal += product.subTotal
            taxTotal += product.taxTotal
            total += product.totalCost
        }
        return Triple(subTotal, taxTotal, total)
    }
}
