/*
 * Builds ChangeSeatViewModel on mock dependencies only and checks what parseExtras decides from a
 * launch Bundle and an action. extras always supplies a record locator, an incoming cart id and
 * selected segment 1, plus a true boolean for each flag key passed in. The tests then read the
 * cart id, the indexes, the review destination, the review arguments and the inventory provider.
 */
package com.aa.android.seats.ui.viewmodel

import android.app.Application
import android.os.Bundle
import androidx.test.core.app.ApplicationProvider
import com.aa.android.aabase.AALibUtils
import com.aa.android.authentication.UserManager
import com.aa.android.boardingpass.viewmodel.FlightTranslator
import com.aa.android.seats.ui.viewmodel.data.SdfcInventoryProvider
import com.aa.android.util.SpriteProvider
import com.aa.cache2.CacheProvider
import com.aa.data2.DispatcherProvider
import com.aa.data2.aircraft.AircraftRepository
import com.aa.data2.configuration.appConfig.ResourceRepository
import com.aa.data2.reservation.ReservationRepository
import com.aa.data2.seats.SeatsRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.mockito.Mockito.mock
import org.robolectric.RobolectricTestRunner

/**
 * The change-seat screen hands its launch extras to the view model, which picks the inventory
 * flow and later builds the arguments of the review-and-pay screen.
 */
@RunWith(RobolectricTestRunner::class)
class ChangeSeatViewModelTest {

    /**
     * Every dependency is a bare Mockito mock, so these tests exercise only parsing and argument
     * building.
     */
    private fun viewModel() = ChangeSeatViewModel(
        mock(ResourceRepository::class.java),
        mock(AircraftRepository::class.java),
        mock(SeatsRepository::class.java),
        mock(ReservationRepository::class.java),
        mock(FlightTranslator::class.java),
        mock(DispatcherProvider::class.java),
        mock(SpriteProvider::class.java),
    )

    private fun extras(vararg keys: String) = Bundle().apply {
        putString("com.aa.android.recordLocator", "ABC123")
        putString("com.aa.android.extra.seats_incoming_shopping_cart_id", "CART1")
        putInt("com.aa.android.selected_segment", 1)
        // Each key passed in becomes a flag set to true; keys that are left out are simply absent.
        keys.forEach { putBoolean(it, true) }
    }

    @Before
    fun setUp() {
        AALibUtils.get().setApplication(ApplicationProvider.getApplicationContext<Application>())
        // nobody signed in
        UserManager.cacheProvider = mock(CacheProvider::class.java)
    }

    @Test
    fun checkInSeatChangeGoesToReviewWithTheIncomingCart() {
        val vm = viewModel()
        // The check-in action keeps the incoming cart id, whereas the null action in the next test
        // drops it.
        vm.parseExtras(extras(), "com.aa.android.action.checkin")

        assertEquals("CART1", vm.getShoppingCartId())
        assertEquals(1, vm.selectedSegmentIndex)
        // The traveler index comes out as 0 because the extras name no traveler.
        assertEquals(0, vm.selectedTravelerIndex)
        assertEquals("com.aa.android.action.change_seats_purchase", vm.getReviewDestination())
        val args = vm.getChangeSeatsReviewArgs()
        assertTrue(args.getBoolean("com.aa.android.is_checkin_flow"))
        assertEquals("ABC123", args.getString("com.aa.android.recordLocator"))
        assertEquals("CART1", args.getString("com.aa.android.extra.seats_incoming_shopping_cart_id"))
        // The review arguments carry the fixed request code 817 next to the flow flag, the locator
        // and the cart id.
        assertEquals(817, args.getInt("com.aa.android.request_code"))
        // With no user signed in, miles as a form of payment stay off.
        assertFalse(vm.isMilesFormOfPaymentEnabled())
    }

    @Test
    fun flowRulesStandaloneReplacesTheCartAndSameDayChangeWinsOverUpsell() {
        val standalone = viewModel()
        // A null action is the standalone flow, where the incoming cart id is kept neither on the
        // view model nor in the review arguments.
        standalone.parseExtras(extras(), null)
        assertNull(standalone.getShoppingCartId())
        assertNull(standalone.getChangeSeatsReviewArgs().getString("com.aa.android.extra.seats_incoming_shopping_cart_id"))

        val sdfc = viewModel()
        // With both the same-day-change and instant-upsell flags set, the same-day-change
        // inventory provider is expected. The incoming cart is kept here, unlike in the standalone
        // case.
        sdfc.parseExtras(extras("com.aa.android.is_sdfc_seats", "com.aa.android.is_instant_upsell"), null)
        assertTrue(sdfc.getSeatInventoryProvider() is SdfcInventoryProvider)
        assertEquals("CART1", sdfc.getShoppingCartId())
    }
}
