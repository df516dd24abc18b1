/*
 * Holds a product id and its details as a Product; totalCost is excluded from JSON, so it starts
 * at zero after parsing.
 */
package com.aa.android.model.store

import com.squareup.moshi.JsonClass

import java.math.BigDecimal

@JsonClass(generateAdapter = true)
data class LFBUProduct(
    override var productId: String,
    override var productDetails: LFBUProductDetails,
    @Transient
    override var totalCost: BigDecimal = BigDecimal.ZERO
) : Product<LFBUProductDetails>
