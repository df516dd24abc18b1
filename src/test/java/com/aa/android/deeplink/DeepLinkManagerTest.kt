/*
 * Feeds intents to DeepLinkManager.getDeepLinkForIntent under Robolectric, either a VIEW intent
 * carrying a URI or a bare intent carrying extras. Each test checks which DeepLink type comes
 * back, its string-resource id and the record locator it carries, or that the result is null.
 */
package com.aa.android.deeplink

import android.content.Intent
import android.net.Uri
import com.aa.android.aabase.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DeepLinkManagerTest {

    private val context = RuntimeEnvironment.getApplication()

    private fun link(uri: String) = DeepLinkManager.getDeepLinkForIntent(context, Intent(Intent.ACTION_VIEW, Uri.parse(uri)))

    @Test
    fun flightCardLinkOpensTheTravelHubOnlyForAnExactLowercaseTrue() {
        val hub = link("app://flightcard?recordLocator=ABC123&openTravelHub=true") as DeepLink.FlightCard
        // The same link with upper-case TRUE is read as a plain flight card, not the travel hub.
        val card = link("app://flightcard?recordLocator=ABC123&openTravelHub=TRUE") as DeepLink.FlightCard

        assertEquals(R.string.deep_link_travel_hub, hub.id)
        assertEquals("ABC123", hub.pnr)
        assertEquals(R.string.deep_link_host_flight_card, card.id)
    }

    @Test
    fun flightCardLinkWithoutRecordLocatorGivesNothing() {
        // The record locator is required: without it the link is dropped even though the host is
        // known.
        assertNull(link("app://flightcard?openTravelHub=true"))
    }

    @Test
    fun unknownHostGivesNothing() {
        assertNull(link("app://nowhere"))
    }

    @Test
    fun checkInExtrasNeedARecordLocator() {
        // No URI here: the link is chosen from the action and record locator extras alone.
        val intent = Intent().putExtra("action", "checkIn").putExtra("recordLocator", "XYZ789")
        val checkIn = DeepLinkManager.getDeepLinkForIntent(context, intent) as DeepLink.FlightCard

        assertEquals(R.string.deep_link_check_in, checkIn.id)
        assertEquals("XYZ789", checkIn.pnr)
        assertNull(DeepLinkManager.getDeepLinkForIntent(context, Intent().putExtra("action", "checkIn")))
    }

    @Test
    fun homeLinkRoundTripsThroughItsUri() {
        val home = link("app://home?hideMessageCenter=True") as DeepLink.Home
        assertTrue(home.hideMessageCenter == true)

        // The written URI has lower-case true although the parsed link had True, so the round trip
        // keeps the value, not the spelling.
        assertEquals("app://home?hideMessageCenter=true", home.getUri(context).toString())
    }
}
