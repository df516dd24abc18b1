/*
 * A helper builds a segment departing a set number of hours from now and flight data with a
 * reservation status. It puts both in a Bundle under the two keys given here, runs updateItem on a
 * fresh Robolectric menu item and returns that item's visibility. Each test asserts one item id
 * across departure times or statuses. setUp gives AALibUtils the test application and turns the
 * change-trip deeplink toggle off before each test, and tearDown clears that override.
 */
package com.aa.android.managetrip.util

import android.app.Application
import android.os.Bundle
import androidx.test.core.app.ApplicationProvider
import com.aa.android.aabase.AALibUtils
import com.aa.android.aabase.model.AADateTime
import com.aa.android.managetrip.R
import com.aa.android.model.reservation.FlightData
import com.aa.android.model.reservation.SegmentData
import com.aa.android.toggles.FeatureToggle
import com.aa.android.util.FeatureToggleHelper
import org.joda.time.DateTime
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.fakes.RoboMenuItem

/**
 * The flight card's manage-trip menu items, as the card's view model asks the handler to update them
 * with the flight and segment of the card.
 */
@RunWith(RobolectricTestRunner::class)
class ManageTripActionMenuHandlerTest {

    @Before
    fun setUp() {
        AALibUtils.get().setApplication(ApplicationProvider.getApplicationContext<Application>())
        FeatureToggleHelper.disableFeatureToggle(FeatureToggle.CHANGE_TRIP_DEEPLINK)
    }

    @After
    fun tearDown() {
        FeatureToggleHelper.clearFeatureToggleOverride()
    }

    private fun visible(itemId: Int, hoursToDeparture: Int, status: String? = null): Boolean {
        // Departure is counted from DateTime.now(), so 25 and 23 hours sit an hour either side of
        // the line between the two actions. That leaves slack for the time the test itself takes,
        // and neither exact boundary is pinned.
        val segment = SegmentData(rawDepartTime = AADateTime(DateTime.now().plusHours(hoursToDeparture)))
        val data = Bundle().apply {
            putParcelable("com.aa.android.flight_data", FlightData().apply { setReservationStatus(status) })
            putParcelable("com.aa.android.segment_data", segment)
        }
        val item = RoboMenuItem(itemId)
        // A new handler runs for each call, so no state carries between cases.
        ManageTripActionMenuHandler().updateItem(item, data)
        return item.isVisible
    }

    @Test
    fun moreThanADayOutTheKeyActionShowsAndWithinADayTheListAction() {
        assertEquals(true, visible(R.id.manage_trip_key_action, 25))
        assertEquals(false, visible(R.id.manage_trip_list_action, 25))
        assertEquals(false, visible(R.id.manage_trip_key_action, 23))
        assertEquals(true, visible(R.id.manage_trip_list_action, 23))
    }

    @Test
    fun purchaseShowsOnlyForAHeldReservation() {
        assertEquals(true, visible(R.id.purchase, 48, "Held"))
        assertEquals(false, visible(R.id.purchase, 48, "Ticketed"))
        assertEquals(false, visible(R.id.purchase, 48, null))
    }
}
