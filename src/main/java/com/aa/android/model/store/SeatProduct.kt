/*
 * A seat product whose totalCost starts at zero and, being @Transient, is left out of its JSON.
 */
package com.aa.android.model.store

import com.squareup.moshi.JsonClass
import java.math.BigDecimal

@JsonClass(generateAdapter = true)
data class SeatProduct(override var productId: String, override var productDetails: SeatProductDetails,
    @Transient override var totalCost: BigDecimal = BigDecimal.ZERO) : Product<SeatProductDetails>
