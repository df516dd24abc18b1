/*
 * Builds review cart rows from an itinerary of 180.0 fare, 13.5 tax and 193.5 total and checks
 * their order, costs, display flags and provider.
 */
package com.aa.android.instantupsell

import com.aa.android.instantupsell.model.InstantUpsellItinerary
import com.aa.android.instantupsell.model.InstantUpsellSliceResponse
import com.aa.android.store.PaymentProviderId
import java.math.BigDecimal
import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * How an instant upsell itinerary is split into review cart rows and what each row costs.
 */
class InstantUpsellProductTest {

    /**
     * Offers are null because only the slice index and upgraded flag matter to the rows built
     * here.
     */
    private fun slice(index: Int, upgraded: Boolean) =
        InstantUpsellSliceResponse(sliceIndex = index, upgraded = upgraded, availableUpsellOffers = null)

    /**
     * The fare, tax and total are chosen so the rows' costs can be checked to add up exactly.
     */
    private fun itinerary(slices: List<InstantUpsellSliceResponse>?) = InstantUpsellItinerary(
        ancillaryProductCartName = null, ancillaryProductCartPrice = null, ancillaryProductCartUnits = null,
        bookingCodes = null, correlationId = "iu2-abc", passengers = null, pricing = null,
        slices = slices, itineraryFare = 180.0, itineraryTax = 13.5, itineraryTotal = 193.5
    )

    @Test
    fun rowsAreSummaryThenUpgradedSlicesThenTaxAndAddUpToTheTotal() {
        // Slices 0 and 2 are upgraded and slice 1 is not, so only two segment rows join the
        // summary and tax rows: four in all.
        val rows = InstantUpsellProduct.buildProductList(itinerary(listOf(slice(0, true), slice(1, false), slice(2, true))))

        assertEquals(4, rows.size)
        assertEquals(true, rows[0].itineraryIsSummaryItem())
        // Summary carries the fare, each segment row costs nothing, the last row carries the tax:
        // 180.0 + 0 + 0 + 13.5.
        assertEquals(listOf(180.0, 0.0, 0.0, 13.5), rows.map { it.getCost().toDouble() })
        // compareTo is used because BigDecimal equals would also compare scale, so 193.5 and
        // 193.50 would differ.
        assertEquals(0, BigDecimal("193.5").compareTo(rows.fold(BigDecimal.ZERO) { sum, row -> sum.add(row.getCost()) }))
        assertEquals(PaymentProviderId.INSTANT_UPSELL, rows[3].getProviderId())
    }

    @Test
    fun segmentRowsHideTheirTotalButStayOnReview() {
        val rows = InstantUpsellProduct.buildProductList(itinerary(listOf(slice(0, true))))

        // With one upgraded slice the rows are summary, segment, tax; only the segment row hides
        // its total.
        assertEquals(listOf(true, false, true), rows.map { it.shouldShowTotalOnReview() })
        assertEquals(true, rows.all { it.shouldAlwaysDisplayOnReview() })
    }

    @Test
    fun noItineraryGivesNoRows() {
        // A null itinerary gives an empty list rather than failing.
        assertEquals(0, InstantUpsellProduct.buildProductList(null).size)
    }
}
