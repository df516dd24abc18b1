/*
 * Builds the view model with a mocked eligibility repository and mocks for its other dependencies,
 * feeds it a canned eligibility answer, then checks its observable values, its per-segment lookups
 * and its analytics value. The class-level checks isCustomerEligible and isFlightInfoEligible are
 * called directly on hand-built eligibility objects. The last test exercises the ifValid extension
 * on bag offer responses, using a counter to record how often its block runs.
 */
package com.aa.android.bags.ui.viewmodel

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.aa.android.aabase.AALibUtils
import com.aa.android.bags.data.aaibm.BagsOfferRepository
import com.aa.android.model.offers.BagOffer
import com.aa.android.model.offers.BagOfferResponse
import com.aa.android.model.offers.BagOfferSlice
import com.aa.android.model.reservation.FlightData
import com.aa.android.model.reservation.TravelerData
import com.aa.android.ui.american.serveractions.ServerActionManager
import com.aa.cache2.CacheProvider
import com.aa.data2.configuration.appConfig.ResourceRepository
import com.aa.data2.entity.ppb.PpbEligibility
import com.aa.data2.entity.ppb.PpbFlightInfo
import com.aa.data2.entity.ppb.PpbProduct
import com.aa.data2.ppb.PrepaidBagsRepository
import com.aa.dataretrieval2.DataResponse
import io.reactivex.rxjava3.core.Observable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.mockito.Mockito.mock
import org.mockito.Mockito.`when`
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The flight card asks whether the traveler may prepay bags, and offers them only on segments
 * whose eligibility carries a BAG product not yet bought.
 */
@RunWith(RobolectricTestRunner::class)
class PrepaidBagsApiViewModelTest {

    /**
     * Kept as a field so each test can stub it before viewModel() builds the model around it.
     */
    private val eligibilityRepository = mock(PrepaidBagsRepository::class.java)

    private fun viewModel() = PrepaidBagsApiViewModel(
        eligibilityRepository,
        mock(ResourceRepository::class.java),
        mock(ServerActionManager::class.java),
        mock(BagsOfferRepository::class.java),
        mock(CacheProvider::class.java),
    )

    /**
     * Builds a segment with at most one product. A null product gives null eligibleProducts rather
     * than an empty list, and failedRules stays null unless it is given.
     */
    private fun flight(number: String, from: String, to: String, product: PpbProduct?, failed: List<String>? = null) =
        PpbFlightInfo(flightNumber = number, originAirportCode = from, destinationAirportCode = to,
            eligibleProducts = product?.let { listOf(it) }, failedRules = failed)

    @Before
    fun setUp() {
        AALibUtils.get().setApplication(ApplicationProvider.getApplicationContext<Application>())
    }

    @Test
    fun flightCardEligibilityCheckOffersBagsOnTheEligibleSegmentOnly() {
        val eligibility = PpbEligibility(listOf(
            flight("100", "DFW", "ORD", PpbProduct("BAG", 0)),
            flight("200", "ORD", "BOS", null, listOf("R1", "R2")),
        ))
        val flightData = mock(FlightData::class.java)
        `when`(flightData.slices).thenReturn(emptyList())
        val traveler = mock(TravelerData::class.java)
        `when`(traveler.travelerID).thenReturn("T1")
        // Mockito matches these exact arguments and returns null for any other call, so the view
        // model must pass on the record locator and the traveler's travelerID.
        `when`(eligibilityRepository.getEligibility("ABC123", "T1", "", false))
            .thenReturn(Observable.just(DataResponse.Success(eligibility)))

        val vm = viewModel()
        vm.checkBagsEligibility("ABC123", traveler, flightData, false)
        // Delivers whatever the view model posted to the main thread before the values are read.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(true, vm.eligibility.value)
        assertEquals(false, vm.loadingInProgress.value)
        assertTrue(vm.isSegmentEligible("100", "DFW", "ORD"))
        assertFalse(vm.isSegmentEligible("200", "ORD", "BOS"))
        // Segment 100 is eligible and segment 200 failed R1 and R2, which gives "Eligible|R1,R2":
        // the status, a bar, then the failed rules joined by commas.
        assertEquals("Eligible|R1,R2", vm.getDefaultAnalyticsForEligibility()["amr.bags_eligible_reason"])
    }

    @Test
    fun bagsAlreadyBoughtOrNotOfferedMakeTheTravelerIneligible() {
        val eligibility = PpbEligibility(listOf(
            flight("100", "DFW", "ORD", PpbProduct("BAG", 1)),
            flight("200", "ORD", "BOS", PpbProduct("SEAT", 0)),
        ))
        // Neither segment qualifies: the BAG product carries 1 rather than 0 in its second field
        // (already bought, per the test name), and the other segment offers only SEAT.
        assertFalse(PrepaidBagsApiViewModel.isCustomerEligible(eligibility))
        // A flight info built with all defaults, so it has no products, is ineligible.
        assertFalse(PrepaidBagsApiViewModel.isFlightInfoEligible(PpbFlightInfo()))
    }

    @Test
    fun offerIsShownOnlyWhenOnlineAndAirportPricesAgree() {
        // Each response has one slice whose second offer carries the totals; the first offer is
        // built with defaults.
        fun response(online: Int, airport: Int): BagOfferResponse {
            val slice = mock(BagOfferSlice::class.java)
            `when`(slice.bagOffers).thenReturn(listOf(BagOffer(), BagOffer(airportTotal = airport, onlineTotal = online)))
            return mock(BagOfferResponse::class.java).also { `when`(it.slices).thenReturn(listOf(slice)) }
        }
        var shown = 0
        // Valid when both totals are set or both are zero: (30, 35) and (0, 0) pass, a single zero
        // fails, and a null response fails.
        assertTrue(response(30, 35).ifValid { shown++ })
        assertTrue(response(0, 0).ifValid { shown++ })
        assertFalse(response(0, 35).ifValid { shown++ })
        assertFalse(response(30, 0).ifValid { shown++ })
        assertFalse((null as BagOfferResponse?).ifValid { shown++ })
        // Only the two valid responses ran the block, so ifValid runs it exactly when it returns
        // true.
        assertEquals(2, shown)
    }
}
