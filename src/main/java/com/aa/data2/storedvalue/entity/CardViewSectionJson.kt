/*
 * Flat wire shape for a card section: the Json annotations map the priceView, links and
 * collapsible keys, and absent keys take the shown defaults.
 */
package com.aa.data2.storedvalue.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class CardViewSectionJson(
  val type: String = "",
  val title: String = "",
  val value: String = "",
  @Json(name = "priceView") val priceViewSection: PriceViewSection? = null,
  @Json(name = "links") val linkSections: List<LinkSection> = listOf(),
  @Json(name = "collapsible") val collapsibleSection: CollapsibleSection? = null
)
