/*
 * Runs the same-day change menu handler on a flight card's menu data whose selected segment is the
 * second of two. It captures the intent that the handler broadcasts locally with the
 * same-day-change action. Each click idles the main looper so the broadcast has been delivered
 * before the extras are read. The binder-proxy toggle decides whether a lookup key and segment
 * index are sent or the PNR and the segment itself, and the toggle override is cleared after each
 * test.
 */
package com.aa.android.sdfc

import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.test.core.app.ApplicationProvider
import com.aa.android.R
import com.aa.android.aabase.AALibUtils
import com.aa.android.flightinfo.FlightCardMenuData
import com.aa.android.model.reservation.FlightData
import com.aa.android.model.reservation.SegmentData
import com.aa.android.toggles.FeatureToggle
import com.aa.android.util.FeatureToggleHelper
import com.aa.android.util.ReservationLookupKey
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem
import android.os.Looper

/**
 * The flight card's "same day flight change" menu item: which extras the SDFC screen is opened with.
 */
@RunWith(RobolectricTestRunner::class)
class SDFCActionMenuHandlerTest {

    /**
     * Every locally broadcast intent with the same-day-change action, in the order received.
     */
    private val opened = mutableListOf<Intent>()
    private val first = SegmentData(flight = "100", originAirportCode = "DFW", destinationAirportCode = "ORD")
    private val second = SegmentData(flight = "200", originAirportCode = "ORD", destinationAirportCode = "BOS")
    private val flight = FlightData().apply { setSegments(listOf(first, second)) }
    /**
     * The selected segment is the second one (ORD-BOS), so its expected index is 1.
     */
    private val menuData = FlightCardMenuData(flight, second, "ABC123", "Ann", "Lee")

    @Before
    fun setUp() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        AALibUtils.get().setApplication(app)
        // JUnit creates a new test instance for each test, so every test registers a receiver that
        // fills its own empty list.
        LocalBroadcastManager.getInstance(app).registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                opened.add(intent)
            }
        }, IntentFilter("com.aa.android.action.same_day_flight_change"))
    }

    @After
    fun tearDown() {
        FeatureToggleHelper.clearFeatureToggleOverride()
    }

    /**
     * LocalBroadcastManager delivers on the main looper, so idling it is what puts the broadcast
     * into opened before this returns. The result is whether the handler took the item.
     */
    private fun click(itemId: Int): Boolean {
        val handled = SDFCActionMenuHandler().itemClick(RoboMenuItem(itemId), menuData)
        shadowOf(Looper.getMainLooper()).idle()
        return handled
    }

    @Test
    fun menuItemOpensTheChangeScreenWithTheLookupKeyAndSegment() {
        assertTrue(click(R.id.same_day_flight_change))

        // single() fails if the click sent no intent or sent more than one.
        val extras = opened.single().extras!!
        assertEquals(ReservationLookupKey("Ann", "Lee", "ABC123"),
            extras.getParcelable<ReservationLookupKey>("com.aa.android.extra.res_lookup_key"))
        assertEquals(1, extras.getInt("com.aa.android.selected_segment"))
        assertEquals(810, extras.getInt("com.aa.android.request_code"))
        // With the default toggle the flight is not put in the extras; the screen gets the lookup
        // key and segment index instead.
        assertNull(extras.getParcelable<FlightData>("com.aa.android.flight_data"))
    }

    @Test
    fun withoutBinderProxyReductionTheFlightItselfIsPassed() {
        // With the toggle disabled, the PNR and the segment object are sent and the lookup key is
        // left out.
        FeatureToggleHelper.disableFeatureToggle(FeatureToggle.BINDER_PROXY_REDUCTION)

        click(R.id.same_day_flight_change)

        val extras = opened.single().extras!!
        assertEquals("ABC123", extras.getString("com.aa.android.pnr"))
        assertEquals(second, extras.getParcelable<SegmentData>("com.aa.android.segment"))
        assertFalse(extras.containsKey("com.aa.android.extra.res_lookup_key"))
    }

    @Test
    fun otherMenuItemsAreLeftToTheirHandlers() {
        // For an id the handler does not know, both itemClick and updateItem return false and
        // nothing is broadcast.
        assertFalse(click(R.id.espresso))
        assertFalse(SDFCActionMenuHandler().updateItem(RoboMenuItem(R.id.espresso), menuData))
        assertTrue(opened.isEmpty())
    }
}
