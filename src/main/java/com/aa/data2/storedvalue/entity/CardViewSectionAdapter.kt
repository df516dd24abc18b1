/*
 * Maps between the flat CardViewSectionJson shape and the CardViewSection variants through Moshi
 * @FromJson and @ToJson methods, keyed by the type string detail, basic or url.
 */
package com.aa.data2.storedvalue.entity

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import java.util.Locale

class CardViewSectionAdapter {

  @FromJson
  fun fromJson(cardViewSectionJson: CardViewSectionJson): CardViewSection {
    // Lowercasing with Locale.US makes the match case-insensitive without depending on the device
    // locale. A missing type decodes as an empty string and lands in the else branch, which
    // throws. A detail section without priceView fails with a NullPointerException.
    return when(val sectionType = cardViewSectionJson.type.lowercase(Locale.US)) {
      "detail" -> CardViewSection.Detail(
        title = cardViewSectionJson.title,
        priceSection = cardViewSectionJson.priceViewSection!!,
        linkSections = cardViewSectionJson.linkSections,
        collapsibleSection = cardViewSectionJson.collapsibleSection
      )
      "basic" -> CardViewSection.Basic(
        title = cardViewSectionJson.title,
        value = cardViewSectionJson.value
      )
      "url" -> CardViewSection.Link(
        title = cardViewSectionJson.title,
        linkSections = cardViewSectionJson.linkSections
      )
      else -> throw IllegalStateException("Cannot handle CardViewSection of type: $sectionType")
    }
  }

  @ToJson
  fun toJson(cardViewSection: CardViewSection): CardViewSectionJson {
    // Fields that a variant does not use keep these empty defaults, so a Basic section is written
    // with an empty links list and a null priceView.
    var type = ""
    var linkSections: List<LinkSection> = listOf()
    var priceViewSection: PriceViewSection? = null
    var collapsibleSection: CollapsibleSection? = null
    var value = ""
    when(cardViewSection) {
      is CardViewSection.Detail -> {
        type = "detail"
        priceViewSection = cardViewSection.priceSection
        linkSections = cardViewSection.linkSections
        collapsibleSection = cardViewSection.collapsibleSection
      }
      is CardViewSection.Basic -> {
        type = "basic"
        value = cardViewSection.value
      }
      is CardViewSection.Link -> {
        type = "url"
        linkSections = cardViewSection.linkSections
      }
    }
    return CardViewSectionJson(
      type = type,
      title = cardViewSection.title,
      value = value,
      priceViewSection = priceViewSection,
      linkSections = linkSections,
      collapsibleSection = collapsibleSection
    )
  }
}
