/*
 * Bag product details mapped to JSON by Moshi; only quantity may be null.
 */
package com.aa.android.model.store

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BagProductDetails(
  val flow: AppFlowProductDetail,
  val quantity: Int?,
  val recordLocator: String,
  val paxId: String,
  val multipax: Boolean
)
