/*
 * Pairs a title with its ordered list of info item strings.
 */
package com.aa.android.drv2.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ImportantInfo(
  val title: String,
  val infoItems: List<String>
)
