/*
 * Holds three required strings that ItemDetailJsonAdapter reads from and writes to JSON.
 */
package com.aa.data2.store.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ItemDetail(
  val type: String,
  val title: String,
  val message: String
)
