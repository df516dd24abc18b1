package com.aa.data2.store.model

import com.aa.data2.store.httpapi.model.FlightContext
import com.aa.data2.store.httpapi.model.Product
import com.aa.data2.store.httpapi.model.UserContext
import com.squareup.moshi.JsonClass
import java.math.BigDecimal

/**
 * The default totalCost is summed once at construction, e.g. subTotal 100, segmentTax 5 and
 * taxTotal 12 give 117. Reassigning those fields later does not update totalCost.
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
