/*
 * Typed view of a card section: every variant carries a title, and Detail adds a price, links and
 * optional collapsible content.
 */
package com.aa.data2.storedvalue.entity

sealed class CardViewSection(
  val title: String
) {
  class Basic(title: String, val value: String) : CardViewSection(title)
  class Link(title: String, val linkSections: List<LinkSection>) : CardViewSection(title)
  class Detail(title: String, val priceSection: PriceViewSection, val linkSections: List<LinkSection>, val collapsibleSection: CollapsibleSection?) : CardViewSection(title)
}
