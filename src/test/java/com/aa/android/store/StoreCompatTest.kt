/*
 * Tests StoreCompat's addBagToCart and addIUToCart against a StoreApi built as a dynamic Proxy
 * that always opens session "cart-1" and puts each added product on a blocking queue. Each test
 * polls the queue with a timeout, so it works however StoreCompat hands the products over, and a
 * null poll after a short wait means nothing was added. The slice helper builds a bag offer whose
 * allocation array gives, for each index, how many bags are charged at the sample price with the
 * same index.
 */
package com.aa.android.store

import com.aa.android.model.offers.BagOffer
import com.aa.android.model.offers.BagOfferSlice
import com.aa.android.model.offers.BagPriceBreakdown
import com.aa.android.model.offers.BagSamplePrice
import com.aa.android.instantupsell.model.InstantUpsellItinerary
import com.aa.android.instantupsell.model.InstantUpsellSeat
import com.aa.android.instantupsell.model.InstantUpsellSegment
import com.aa.android.instantupsell.model.InstantUpsellSliceResponse
import com.aa.data2.store.StoreApi
import com.aa.data2.store.httpapi.model.AppFlowProductDetail
import com.aa.data2.store.httpapi.model.BagProduct
import com.aa.data2.store.httpapi.model.InstantUpsellProduct
import com.aa.data2.store.httpapi.model.SeatProduct
import com.aa.data2.store.model.ProductWithContext
import com.google.gson.Gson
import java.lang.reflect.Proxy
import java.math.BigDecimal
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** Bags, and upgrades with the seats chosen with them, go into the store cart as products with their prices. */
class StoreCompatTest {

    /** A store back end that opens cart "cart-1" and keeps what is added to it. */
    private val added = LinkedBlockingQueue<ProductWithContext>()
    /**
     * Only the session id and the two add methods are answered, and every other method returns
     * null. Single and list additions land on the same queue, so tests see the products in the
     * order they were added, whichever method StoreCompat calls.
     */
    private val api = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(StoreApi::class.java)) { _, method, args ->
        when (method.name) {
            "createShoppingSessionId" -> "cart-1"
            "addProductToCart" -> { added.add(args[0] as ProductWithContext); null }
            "addProductsToCart" -> { @Suppress("UNCHECKED_CAST") added.addAll(args[0] as List<ProductWithContext>); null }
            else -> null
        }
    } as StoreApi

    /**
     * Gson's fromJson(String) reads leniently and accepts the unquoted keys, so only total and tax
     * are set on the breakdown.
     */
    private fun price(total: Int, tax: Double) =
        BagSamplePrice(bagPriceBreakDown = Gson().fromJson("{total: $total, tax: $tax}", BagPriceBreakdown::class.java))

    private fun slice(offerId: String?, allocation: IntArray, prices: List<BagSamplePrice>) = BagOfferSlice().apply {
        bagOffers = listOf(BagOffer(bagOfferId = offerId, bagAllocationMatrix = allocation))
        bagSamplePrices = prices
        sliceDeparture = "DFW"
        sliceArrival = "ORD"
    }

    private val prices = listOf(price(35, 3.0), price(45, 4.0), price(50, 5.0))

    @Test
    fun checkInBagsGoToTheCartWithQuantityAndTotalsOfEachChargedBag() {
        // Allocation [1, 0, 2] against the three prices gives quantity 1 + 0 + 2 = 3, subtotal
        // 1×35 + 2×50 = 135 and tax 1×3 + 2×5 = 13. The first flag is true here, and the flow
        // asserted is check-in.
        StoreCompat(api).addBagToCart("ABC123", "t1", true, false, slice("offer-1", intArrayOf(1, 0, 2), prices))

        val cart = added.poll(5, TimeUnit.SECONDS)!!
        val bags = cart.product as BagProduct
        assertEquals("cart-1", cart.shopSessionId)
        assertEquals("offer-1", bags.productId)
        assertEquals(3, bags.productDetails.quantity)
        assertEquals(AppFlowProductDetail.checkin, bags.productDetails.flow)
        assertEquals(BigDecimal.valueOf(135), cart.subTotal)
        assertEquals(BigDecimal.valueOf(13), cart.taxTotal)
        assertEquals("DFW", cart.flightContext!!.originAirportCode)
    }

    @Test
    fun bagTaxesWithCentsReachTheCartInFull() {
        // Two bags at a tax of 3.25 give 6.50. BigDecimal equality compares scale too, so the tax
        // must reach the cart with both decimals, not cut to whole units.
        StoreCompat(api).addBagToCart("ABC123", "t1", false, false, slice("offer-1", intArrayOf(2), listOf(price(35, 3.25))))

        val cart = added.poll(5, TimeUnit.SECONDS)!!
        assertEquals(BigDecimal.valueOf(70), cart.subTotal)
        assertEquals(BigDecimal("6.50"), cart.taxTotal)
    }

    @Test
    fun nothingReachesTheCartWithoutAnOfferIdOrWithoutAPriceForACountedBag() {
        val store = StoreCompat(api)
        // Without an offer id nothing is added.
        store.addBagToCart("ABC123", "t1", false, false, slice(null, intArrayOf(1), prices))
        // The allocation counts a bag at index 3, but there are only three prices, so that bag has
        // no price and the whole offer is left out.
        store.addBagToCart("ABC123", "t1", false, false, slice("offer-1", intArrayOf(0, 0, 0, 1), prices))

        // One wait covers both calls, since neither may add anything.
        assertNull(added.poll(500, TimeUnit.MILLISECONDS))
    }

    @Test
    fun onlyUpgradedSegmentsAndTheirSeatsWithATravelerGoToTheCart() {
        // The second seat has no traveler id, so only 8A should reach the cart.
        val seats = listOf(InstantUpsellSeat("p1", 0, "8A"), InstantUpsellSeat(null, 1, "8B"))
        val upgraded = InstantUpsellSegment(flightNo = "100", originAirportCode = "DFW", departDate = "2026-12-20T08:00",
            upgraded = true, upgradedCabinType = "PREMIUM_ECONOMY", offerFare = "120.50", offerTax = "10.25", seats = seats)
        // The same segment with upgraded false, which must be skipped.
        val notUpgraded = upgraded.copy(flightNo = "200", upgraded = false)
        // The second slice is not upgraded, so its copy of the upgraded segment adds nothing, even
        // though the segment itself is marked upgraded.
        val itinerary = InstantUpsellItinerary(null, null, null, null, "c1", passengers = null, pricing = null,
            recordLocator = "ABC123", slices = listOf(
                InstantUpsellSliceResponse(availableUpsellOffers = null, upgraded = true, segmentList = listOf(upgraded, notUpgraded)),
                InstantUpsellSliceResponse(availableUpsellOffers = null, upgraded = false, segmentList = listOf(upgraded))))

        StoreCompat(api).addIUToCart(itinerary, segmentTax = "15")

        val upgrade = added.poll(5, TimeUnit.SECONDS)!!
        // The id joins AA, the flight number, the date part of departDate, the origin and 0 with
        // colons.
        assertEquals("AA:100:2026-12-20:DFW:0", (upgrade.product as InstantUpsellProduct).productId)
        // Subtotal and tax come from the segment's offerFare and offerTax, not from the segmentTax
        // of "15" passed in.
        assertEquals(BigDecimal("120.50"), upgrade.subTotal)
        assertEquals(BigDecimal("10.25"), upgrade.taxTotal)
        val seat = added.poll(1, TimeUnit.SECONDS)!!
        assertEquals("8A", (seat.product as SeatProduct).productDetails.newSeatNo)
        // The underscore of the upgraded cabin type becomes a space in the seat's flight context.
        assertEquals("PREMIUM ECONOMY", seat.flightContext!!.cabinClass)
        assertNull(added.poll(300, TimeUnit.MILLISECONDS))

        // A segmentTax that does not parse as a number makes the call add nothing at all, not even
        // the upgrade.
        StoreCompat(api).addIUToCart(itinerary, segmentTax = "n/a")
        assertNull(added.poll(500, TimeUnit.MILLISECONDS))
    }
}
