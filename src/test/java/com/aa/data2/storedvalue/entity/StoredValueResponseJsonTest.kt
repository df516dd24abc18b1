/*
 * Reads a stored value response whose sections carry a type tag through CardViewSectionAdapter and
 * the Kotlin reflective factory, then writes it back and reads it again. Both parses must yield
 * the same three typed sections with their prices, links and collapsible items.
 */
package com.aa.data2.storedvalue.entity

import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * The stored value sections are typed by their "type" field (detail, basic, url), and written back
 * so that they read the same again.
 */
class StoredValueResponseJsonTest {

    private val moshi = Moshi.Builder()
        .add(CardViewSectionAdapter())
        .add(KotlinJsonAdapterFactory())
        .build()
    /**
     * The section adapter is added before KotlinJsonAdapterFactory, so Moshi asks it first for the
     * types it handles.
     */
    private val adapter = moshi.adapter(StoredValueResponse::class.java)

    /**
     * The first tag is "Detail" while the others are lower case, so the type match must accept
     * either case; the item's itemName is expected back as label.
     */
    private val json = """
        {
          "creditType": "trip",
          "recordLocator": "ABC123",
          "storedValueDetails": {
            "recordLocator": "ABC123",
            "sections": [
              {
                "type": "Detail",
                "title": "Trip credit",
                "priceView": { "amount": "125.00", "disclaimer": "Taxes included" },
                "links": [ { "title": "Terms", "url": "https://example.invalid/terms" } ],
                "collapsible": { "title": "Breakdown", "heading": "Items", "items": [ { "itemName": "Fare", "value": "100.00" } ] }
              },
              { "type": "basic", "title": "Expires", "value": "Dec 31" },
              { "type": "url", "title": "Help", "links": [ { "title": "FAQ", "url": "https://example.invalid/faq" } ] }
            ]
          }
        }
    """.trimIndent()

    @Test
    fun sectionsAreReadByTheirTypeAndSurviveARoundTrip() {
        val response = adapter.fromJson(json)!!
        val reread = adapter.fromJson(adapter.toJson(response))!!

        // Running the same checks on the reread object shows that toJson writes the type tag and
        // fields in a form fromJson accepts again.
        for (parsed in listOf(response, reread)) {
            val sections = parsed.storedValueDetails!!.cardViewSections
            assertEquals(3, sections.size)

            val detail = sections[0] as CardViewSection.Detail
            assertEquals("125.00", detail.priceSection.amount)
            assertEquals("Fare", detail.collapsibleSection!!.items.single().label)
            assertEquals("https://example.invalid/terms", detail.linkSections.single().url)

            val basic = sections[1] as CardViewSection.Basic
            assertEquals("Dec 31", basic.value)

            assertTrue(sections[2] is CardViewSection.Link)
            assertEquals("FAQ", (sections[2] as CardViewSection.Link).linkSections.single().title)
        }
    }
}
