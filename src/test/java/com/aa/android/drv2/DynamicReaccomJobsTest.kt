/*
 * Job tests that build real activities under Robolectric: home first, then the screen its
 * cancelled-flight banner starts, against the web services reached through device.services(). The
 * DYNAMIC_REACCOM_V2 toggle picks which screen the banner opens: the Compose rebooking screen,
 * driven through the compose rule, or the older view-based options screen, read through its view
 * tree. memberAtHome prepares the network, a permission and the signed-in user before splash hands
 * over to home. banner and waitFor poll while idling the app, because content arrives
 * asynchronously. Trip data is read from the Trips area before and after, so expectations follow
 * that data.
 */
package com.aa.android.drv2

import android.Manifest
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.semantics.getOrNull
import com.aa.android.AApplication
import com.aa.android.AndroidDevice
import com.aa.android.AndroidDevice.idle
import com.aa.android.AndroidDevice.nextStartedActivity
import com.aa.android.AndroidStartTestRunner
import com.aa.android.R
import com.aa.android.authentication.UserManager
import com.aa.android.dr.view.ReaccomFlightOptionsActivity
import com.aa.android.home.view.HomeActivity
import com.aa.android.managetrip.ManageTripJobsTest.pass
import com.aa.android.managetrip.ManageTripJobsTest.texts
import com.aa.android.model.user.User
import com.aa.android.view.SplashActivity
import com.aa.android.widget.CalloutView
import com.squareup.moshi.Moshi
import backend.ManageTrip
import backend.Trips
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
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
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.time.OffsetDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale

/**
 * Rebooking after the airline cancelled a flight: home's banner for the member's trip opens the
 * rebooking screens, which show the flight the trip was moved to and the other days' flights; the
 * flight chosen is confirmed and the web services hold the trip on it.
 */
@RunWith(AndroidStartTestRunner::class)
@Config(application = AApplication::class, qualifiers = "w411dp-h891dp")
@LazyApplication(LazyLoad.ON)
class DynamicReaccomJobsTest {

    private val device = AndroidDevice()
    /**
     * An empty compose rule, because the activities are built by hand with Robolectric rather than
     * launched by the rule.
     */
    private val compose = createEmptyComposeRule()

    /**
     * The device rule is the outer one, so its setup runs before the compose rule's and its
     * teardown runs after.
     */
    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(device).around(compose)

    @Test
    fun aCancelledFlightIsRebookedOnTheFlightChosen() {
        val trips = device.services().area(Trips::class.java)
        device.services().putToggle("DYNAMIC_REACCOM_V2", "1.0")
        // Raj's flight to London leaves within a day, so rebooked a day later it is still home's travel cue.
        val booked = OffsetDateTime.parse(Trips.segments(trips.find("GWTLHR", "Raj", "Patel"))[0].get("departDate").asString)
        // Cancelled before home starts, so home's first load of the trip already carries the
        // cancellation.
        device.services().area(ManageTrip::class.java).cancelFirstFlight("GWTLHR")
        val home = memberAtHome("8K2P5W1", "Raj", "Patel")
        val banner = banner(home, home.getString(R.string.reaccom_banner_title_canceled, "LHR"))
        banner.performClick()
        val opened = nextStartedActivity(home)
        assertEquals(DynamicReaccomActivity::class.java.name, opened.component?.className)
        // The banner's intent only records the start. The activity is built from it and run
        // through create, start and resume, and the controller is kept so the screen can be closed
        // later.
        val rebooking = Robolectric.buildActivity(DynamicReaccomActivity::class.java, opened).setup()

        waitFor("Your flight was cancelled. You can keep your new flight")
        compose.onNodeWithText(home.getString(R.string.dr_rebooked_flight_other_available_flights)).performClick()
        // Two days after the cancelled flight: the same flight, which the trip then is on.
        val chosen = booked.plusDays(2)
        // The day tab is found by its US-English weekday abbreviation as a substring; for example,
        // a Monday booking plus two days gives Wed. onNodeWithText needs exactly one match, so a
        // second node containing that abbreviation would fail the click.
        compose.onNodeWithText(DateTimeFormatter.ofPattern("EEE", Locale.US).format(chosen), substring = true).performClick()
        // The flight list loads after the tab click, so its time text (for example 9:05 AM) is
        // awaited before it is clicked.
        waitFor(DateTimeFormatter.ofPattern("h:mm a", Locale.US).format(chosen))
        compose.onNodeWithText(DateTimeFormatter.ofPattern("h:mm a", Locale.US).format(chosen)).performClick()
        waitFor(home.getString(R.string.confirm_dr))
        compose.onNodeWithText(home.getString(R.string.confirm_dr)).performClick()
        waitFor("Your flight is changed")
        // The traveler leaves the screen (its dialog goes with it).
        rebooking.pause().stop().destroy()

        val segment = Trips.segments(trips.find("GWTLHR", "Raj", "Patel"))[0]
        // The trip's first segment is now at the chosen time; OffsetDateTime equality also
        // compares the offset.
        assertEquals(chosen, OffsetDateTime.parse(segment.get("departDate").asString))
        assertFalse(trips.find("GWTLHR", "Raj", "Patel").get("eligibleForDR").asBoolean)
    }

    /** The older rebooking screen (DYNAMIC_REACCOM_V2 off) shows the number to call for help. */
    @Test
    fun theOldRebookingScreenShowsTheNumberToCallForHelp() {
        device.services().putToggle("DYNAMIC_REACCOM_V2", null)
        device.services().putListItem("AACONTACTNUMBERS", "booking", "800-555-0103")
        // Raj's flight to London leaves within a day: rebooked a day later (no other flight offered), his trip is still listed at home.
        device.services().area(ManageTrip::class.java).cancelFirstFlight("GWTLHR", false)
        val home = memberAtHome("8K2P5W1", "Raj", "Patel")
        banner(home, home.getString(R.string.reaccom_banner_title_canceled, "LHR")).performClick()
        val opened = nextStartedActivity(home)
        assertEquals(ReaccomFlightOptionsActivity::class.java.name, opened.component?.className)
        val options = Robolectric.buildActivity(ReaccomFlightOptionsActivity::class.java, opened).setup().get()

        var shown = ""
        // Polls for up to 100 passes; shown keeps the last text, so a failing assertion prints
        // what was on screen.
        for (i in 0 until 100) {
            pass()
            shown = texts(options.window.decorView)
            if (shown.contains("800-555-0103")) break
        }
        assertTrue(shown, shown.contains("Need help? Call us at 800-555-0103."))
        // The record locator must be a whole line of the shown text, not just part of one.
        assertTrue(shown, shown.lines().contains("GWTLHR"))
        // The older screen stays open rather than finishing itself.
        assertFalse(options.isFinishing)
    }

    /**
     * Idles up to 100 times until some node's text contains the given text; otherwise it fails
     * with the text of every root's semantics tree.
     */
    private fun waitFor(text: String) {
        for (i in 0 until 100) {
            idle()
            if (compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty()) return
        }
        throw AssertionError("no \"$text\" shown in\n" + compose.onAllNodes(androidx.compose.ui.test.isRoot()).fetchSemanticsNodes().joinToString("\n") { n -> texts(n) })
    }

    /**
     * Works depth first: the node's text values joined by spaces, then a newline, then its
     * children's texts; a node without text adds an empty line.
     */
    private fun texts(node: androidx.compose.ui.semantics.SemanticsNode): String =
        (node.config.getOrNull(androidx.compose.ui.semantics.SemanticsProperties.Text)?.joinToString(" ") ?: "") + "\n" +
            node.children.joinToString("") { texts(it) }

    /** A member, signed in earlier, at home, on a phone connected by Wi-Fi. */
    private fun memberAtHome(number: String, firstName: String, lastName: String): HomeActivity {
        // The active network is made to report Wi-Fi with internet capability, so the app sees
        // itself as online.
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        val wifi = ShadowNetworkCapabilities.newInstance()
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(wifi).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, wifi)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // The member becomes the current user straight from JSON, with a fixed tier and the three
        // flags false, without any sign-in flow.
        UserManager.setCurrentUser(Moshi.Builder().build().adapter(User::class.java).fromJson(
            "{\"aaNumber\":\"$number\",\"firstName\":\"$firstName\",\"lastName\":\"$lastName\",\"tierLevel\":\"GOLD\","
                    + "\"accountTypeIsBusinessExtra\":false,\"twitterEligible\":false,\"isCobrandedCardMember\":false}"))
        // Splash's started intent is the one that opens home. The started-activity queue is then
        // cleared, so the next read after the banner click gets the banner's intent.
        val homeIntent = nextStartedActivity(Robolectric.buildActivity(SplashActivity::class.java).setup().get())
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities()
        return Robolectric.buildActivity(HomeActivity::class.java, homeIntent).setup().get()
    }

    private fun banner(home: HomeActivity, text: String): CalloutView {
        for (i in 0 until 100) {
            pass()
            find(home.window.decorView, text)?.let { return it }
        }
        throw AssertionError("no banner \"$text\" in\n" + texts(home.window.decorView))
    }

    private fun find(view: View, text: String): CalloutView? {
        // Searches depth first and returns the first match; the callout must be shown, so a hidden
        // banner with the same text is skipped.
        if (view is CalloutView && view.isShown && texts(view).contains(text)) return view
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                find(view.getChildAt(i), text)?.let { return it }
            }
        }
        return null
    }
}
