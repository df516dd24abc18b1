/*
 * Pairs the productId and productType strings with a required nested ProductDetail.
 */
package com.aa.data2.store.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Product(
  val productId: String,
  val productType: String,
  val productDetails: ProductDetail
)
