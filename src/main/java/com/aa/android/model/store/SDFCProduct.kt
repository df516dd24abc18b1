/*
 * Product for SDFCProductDetails; totalCost is @Transient, so it is left out of JSON and starts at
 * zero.
 */
package com.aa.android.model.store

import com.squareup.moshi.JsonClass
import java.math.BigDecimal

@JsonClass(generateAdapter = true)
data class SDFCProduct(
    override var productId: String,
    override var productDetails: SDFCProductDetails,
    @Transient override var totalCost: BigDecimal = BigDecimal.ZERO
) : Product<SDFCProductDetails>
