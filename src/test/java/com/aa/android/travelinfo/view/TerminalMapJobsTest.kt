package com.aa.android.travelinfo.view

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.ViewModelProvider
import com.aa.android.AAtrius
import com.aa.android.AApplication
import com.aa.android.AndroidDevice
import com.aa.android.AndroidDevice.idle
import com.aa.android.AndroidDevice.nextStartedActivity
import com.aa.android.AndroidStartTestRunner
import com.aa.android.R
import com.aa.android.home.HomeJobsTest
import com.aa.android.home.view.HomeActivity
import com.aa.android.util.BusinessUtils
import com.aa.android.view.SplashActivity
import com.dorvomex.sdk.llprivate.LLViewModel
import com.dorvomex.sdk.llprivate.applyLLUIThemeSelectorToExpandableListViewRowViewBackground
import com.dorvomex.sdk.llprivate.search
import com.dorvomex.sdk.llpublic.LLLocusMapsFragment
import java.net.URL
import java.util.Locale
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import org.robolectric.shadows.ShadowLooper
import venues.VenueServer

/**
 * Terminal maps and the lounge list from home, with the venue map service's replacement
 * (stubs/venues) holding DFW's terminal C.
 *
 * Mapbox's map view needs its native library, which the JVM lacks: its classes are instrumented
 * here so that their native calls do nothing, the screen and the maps SDK's fragment start, and the
 * map never reports itself ready (nothing is drawn). The test then does what that report does: it
 * hands the fragment's pending venue to the SDK's view model, which loads the venue as on a device,
 * and asks the SDK for a search and a walk as the app's screens do.
 */
@RunWith(AndroidStartTestRunner::class)
@Config(application = AApplication::class, instrumentedPackages = ["com.mapbox.mapboxsdk"])
@LazyApplication(LazyLoad.ON)
class TerminalMapJobsTest {

    private val device = AndroidDevice()
    private val compose = createEmptyComposeRule()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(device).around(compose)

    private lateinit var venues: VenueServer

    @Before
    fun startVenues() {
        venues = VenueServer.start(VenueServer.PORT)
    }

    @After
    fun stopVenues() {
        venues.stop()
    }

    @Test
    fun terminalMapsListsTheVenuesAndLoadsAnAirportsMapWithItsPOIsAndSearch() {
        val home = guestAtHome()
        HomeJobsTest.actionItem(home, R.id.terminal_maps).performClick()
        val listIntent = nextStartedActivity(home)
        assertEquals(TerminalMapListActivity::class.java.name, listIntent.component!!.className)
        val list = Robolectric.buildActivity(TerminalMapListActivity::class.java, listIntent).setup().get()
        tap("DFW - Dallas/Fort Worth International Airport")

        val mapIntent = nextStartedActivity(list)
        assertEquals(TerminalMapActivity::class.java.name, mapIntent.component!!.className)
        val map = Robolectric.buildActivity(TerminalMapActivity::class.java, mapIntent).setup().get()
        assertFalse("the terminal map closed", map.isFinishing)
        assertEquals("DFW", map.title)
        val fragment = map.supportFragmentManager.findFragmentById(R.id.llLocusMapsFragment) as LLLocusMapsFragment
        // The screen found DFW in the venue list and handed its files to the map fragment, which
        // waits for the map.
        val pending = LLLocusMapsFragment::class.java.getDeclaredField("pendingShowVenue").apply { isAccessible = true }
        for (i in 0 until 100) {
            if (pending.get(fragment) != null) break
            idle()
        }
        assertNotNull("the venue was not handed to the map", pending.get(fragment))
        assertEquals(View.VISIBLE, map.findViewById<View>(R.id.initializationAnimationView).visibility)

        // The map ready: the SDK loads the venue's data, POIs, styling and sprite sheet.
        @Suppress("UNCHECKED_CAST")
        (pending.get(fragment) as () -> Unit).invoke()
        val sdk = ViewModelProvider(fragment)[LLViewModel::class.java]
        for (i in 0 until 100) {
            if (sdk.llState.value?.keywordIndex != null && sdk.llState.value?.mapboxSpriteSheetIsAvailableOnDisk == true) break
            idle()
        }
        val state = sdk.llState.value!!
        assertEquals("Dallas/Fort Worth International Airport", state.venue!!.name)
        assertEquals(listOf("Level 1", "Level 2"), state.venue!!.buildings.single().levels.map { it.name })
        val pois = state.pois!!.map { it.name }
        assertTrue(pois.toString(), pois.containsAll(listOf("Gate C12", "Gate C14", "Gate C16", "Admirals Club", "Terminal C Coffee", "Baggage Claim C")))
        // The search the lounge list's map runs for its pins.
        val found = search(state.keywordIndex!!, listOf(listOf("American Admirals Club")), Locale.getDefault())
        assertEquals(listOf("Admirals Club"), found.map { it.poi.name })
        assertEquals("Gate C16", found.single().poi.nearbyLandmark)
        assertTrue(venues.requested.toString(), venues.requested.any { it.endsWith("/dfw/1.0.3/v5/spritesheet@2x.png") })
        // The walk from gate C12 to the club, over the venue's walkways (as the connection cards ask).
        var walk: String? = null
        AAtrius.getEstimatedWalkTime("dfw", state.pois!!.single { it.name == "Gate C12" }.id, found.single().poi.id, { walk = it })
        for (i in 0 until 100) {
            if (walk != null) break
            idle()
        }
        assertTrue("walk $walk", walk!!.toInt() > 0)
    }

    @Test
    fun theLoungeListShowsTheAirportsWithClubsAndOpensTheMapOrTheClubsPage() {
        val home = guestAtHome()
        HomeJobsTest.actionItem(home, R.id.admirals_club_locations).performClick()
        val listIntent = nextStartedActivity(home)
        assertEquals(AdmiralsClubListActivity::class.java.name, listIntent.component!!.className)
        val list = Robolectric.buildActivity(AdmiralsClubListActivity::class.java, listIntent).setup().get()
        waitFor("DFW - Dallas/Fort Worth International, TX")
        for (club in listOf("LAX - Los Angeles International, CA", "ORD - O'Hare International, IL", "MIA - Miami International, FL")) {
            compose.onNodeWithText(club).assertExists()
        }
        compose.onNodeWithText("JFK", substring = true).assertDoesNotExist()

        // DFW has a venue map: the map opens with the clubs pinned.
        tap("DFW - Dallas/Fort Worth International, TX")
        val map = nextStartedActivity(list)
        assertEquals(TerminalMapActivity::class.java.name, map.component!!.className)
        assertEquals("DFW", map.getStringExtra("com.aa.android.airport_code"))
        assertTrue(map.getBooleanExtra("com.aa.android.showAdmiralsClubPins", false))

        // LAX has none: the club's page opens in the web view.
        tap("LAX - Los Angeles International, CA")
        val page = nextStartedActivity(list)
        assertEquals("LAX", page.getStringExtra("com.aa.android.webview_header"))
        val url = page.getStringExtra("com.aa.android.uri")!!
        assertTrue(url, url.endsWith("/pages/lounges/LAX"))
        assertTrue(URL(url).readText().contains("Admirals Club LAX"))
    }

    @Test
    fun aPressedLevelRowShowsThePressedAlphaEachTime() {
        val row = View(RuntimeEnvironment.getApplication())
        // As the level selector's building rows: opaque, and a faint tint while pressed.
        applyLLUIThemeSelectorToExpandableListViewRowViewBackground(Color.WHITE, 1.0f, Color.BLUE, 0.05f, row)
        row.isPressed = true
        row.isPressed = false
        row.isPressed = true
        assertEquals(12, (row.background.current as ColorDrawable).alpha)
    }

    private fun waitFor(text: String) {
        for (i in 0 until 100) {
            if (compose.onAllNodesWithTextCount(text) > 0) return
            idle()
        }
        compose.onNodeWithText(text).assertExists()
    }

    private fun tap(text: String) {
        waitFor(text)
        compose.onNodeWithText(text).performClick()
        idle()
    }

    private fun androidx.compose.ui.test.junit4.ComposeTestRule.onAllNodesWithTextCount(text: String): Int =
        onAllNodes(androidx.compose.ui.test.hasText(text)).fetchSemanticsNodes().size

    /** A guest at home (the app has its configuration, as after a first start). */
    private fun guestAtHome(): HomeActivity {
        nextStartedActivity(Robolectric.buildActivity(SplashActivity::class.java).setup().get())
        BusinessUtils.get().setContinueAsGuestSelectedProperty(RuntimeEnvironment.getApplication(), true)
        val homeIntent: Intent = nextStartedActivity(Robolectric.buildActivity(SplashActivity::class.java).setup().get())
        val home = Robolectric.buildActivity(HomeActivity::class.java, homeIntent).setup().get()
        ShadowLooper.idleMainLooper()
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities()
        return home
    }
}
