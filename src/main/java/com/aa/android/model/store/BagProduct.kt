/*
 * Bag purchase entry; totalCost is @Transient, so it stays out of JSON and defaults to zero.
 */
package com.aa.android.model.store

import com.squareup.moshi.JsonClass

import java.math.BigDecimal

@JsonClass(generateAdapter = true)
data class BagProduct(
  override var productId: String,
  override var productDetails: BagProductDetails,
  @Transient
  override var totalCost: BigDecimal = BigDecimal.ZERO
) : Product<BagProductDetails>
