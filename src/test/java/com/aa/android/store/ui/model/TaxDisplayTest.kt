/*
 * Checks that a cart item's tax breakdown comes out as a header, a tax line and a total, with each
 * amount formatted in US dollars.
 */
package com.aa.android.store.ui.model

import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * The tax and fee lines shown for a cart item.
 */
class TaxDisplayTest {

    @Test
    fun breakdownListsHeaderTaxAndSubtotalInUsDollars() {
        val lines = TaxDisplay.toTaxBreakdownList("Seat 12C", 1234.5, 3.25, 1237.75)

        assertEquals(listOf(TaxDisplay.Type.HEADER, TaxDisplay.Type.ITEM, TaxDisplay.Type.TOTAL), lines.map { it.type })
        // 1234.5 gains a thousands separator and a second decimal.
        assertEquals(listOf("$1,234.50", "$3.25", "$1,237.75"), lines.map { it.amount })
        assertEquals("Seat 12C", lines[0].description)
    }

    @Test
    fun noTaxShowsNotApplicable() {
        val lines = TaxDisplay.toTaxBreakdownList("Bag", 35.0, 0.0, 35.0)

        // Index 1 is the tax line, and a zero tax shows as N/A.
        assertEquals("N/A", lines[1].amount)
    }
}
