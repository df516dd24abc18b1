/*
 * Drives a full same-day change purchase through screens that are each built by hand from the
 * intent the previous click started. Compose screens are checked through semantics queries
 * (waitFor, shown), and view screens through ManageTripJobsTest's view-tree helpers. The test
 * backend is set up first (Ann signed in, payments accepted), and the result is then checked both
 * in the backend's trip data and on a reopened card. The other tests cover a route with no offer
 * and a change action that arrives without an activity.
 */
package com.aa.android.sdfc

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import backend.Store
import backend.Trips
import com.aa.android.AApplication
import com.aa.android.AndroidDevice
import com.aa.android.AndroidDevice.idle
import com.aa.android.AndroidStartTestRunner
import com.aa.android.R
import com.aa.android.seats.ui.activity.ChangeSeatActivity
import com.aa.android.seats.ui.activity.ChangeSeatPurchaseActivity
import com.aa.android.store.PurchaseJobsTest
import com.aa.android.store.ui.activity.PurchaseActivity
import com.aa.android.managetrip.ManageTripJobsTest.flightCard
import com.aa.android.managetrip.ManageTripJobsTest.later
import com.aa.android.managetrip.ManageTripJobsTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import java.lang.ref.WeakReference

/**
 * Same-day flight change from a trip's flight card: MPLKRD's JFK-LAX flight has a later flight the
 * same day (AA 402), which the card offers; its screen lists it with its price a traveler, the new
 * flight's screen totals it for Ann and Ben Lee, Continue goes on to the seat map and the seat
 * purchase screen, and the store's review and pay buys the change with Ann's stored card (signed in
 * earlier; payments accepted by the test), confirming what it charged; her card then shows the trip
 * on AA 402. A trip whose route has no later flight that day is not offered the change.
 */
@RunWith(AndroidStartTestRunner::class)
@Config(application = AApplication::class, qualifiers = "w411dp-h891dp")
@LazyApplication(LazyLoad.ON)
class SameDayFlightChangeJobsTest {

    /**
     * Neither field is a rule on its own; the chain below sets up the device before the compose
     * rule and tears it down after it.
     */
    private val device = AndroidDevice()
    private val compose = createEmptyComposeRule()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(device).around(compose)

    @Test
    fun aLaterFlightTheSameDayIsOfferedAndChosen() {
        // Sign-in and payment acceptance are set before the card opens, so the later purchase can
        // use Ann's stored card.
        PurchaseJobsTest.annSignedInEarlier(device.services().port())
        device.services().area(Store::class.java).acceptPayments = true
        val card = flightCard("MPLKRD", "Ann", "Lee")
        // Null here means the item never became visible within the polling rounds.
        val item = offered(card)
        assertTrue("no same-day change on the card", item != null)
        item!!.performClick()
        val opened = later(card)
        assertEquals(SameDayFlightChangeActivity::class.java.name, opened.component?.className)
        val offers = Robolectric.buildActivity(SameDayFlightChangeActivity::class.java, opened).setup().get()

        // The screen is Compose, so the offer's time is awaited through semantics. The price is
        // then searched in the text of every root.
        waitFor("4:30 PM")
        assertTrue(shown().contains("$75"))
        compose.onNodeWithText("4:30 PM").performClick()
        val chosen = later(offers)
        assertEquals(SameDayFlightChangeNewFlightsActivity::class.java.name, chosen.component?.className)
        val newFlight = Robolectric.buildActivity(SameDayFlightChangeNewFlightsActivity::class.java, chosen).setup().get()
        // The new-flight screen totals the $75 fare for two travellers: 2 × $75 = $150.
        ManageTripJobsTest.waitFor(newFlight.window.decorView, "$150 USD")
        waitFor("4:30 PM")
        newFlight.findViewById<View>(R.id.kart_action_button).performClick()

        val seats = later(newFlight)
        assertEquals(ChangeSeatActivity::class.java.name, seats.component?.className)
        assertTrue(seats.getBooleanExtra("com.aa.android.is_sdfc_seats", false))
        assertEquals("MPLKRD", seats.getStringExtra("com.aa.android.recordLocator"))
        val map = Robolectric.buildActivity(ChangeSeatActivity::class.java, seats).setup().get()
        // Polls up to 100 rounds and stops early if the activity is finishing. The assertion that
        // follows then fails with a message instead of going on without a seat map.
        for (i in 0 until 100) {
            if (map.segmentDrawStates.isNotEmpty() || map.isFinishing) break
            idle()
        }
        assertTrue("no seat map of the new flight", map.segmentDrawStates.isNotEmpty())
        map.findViewById<View>(R.id.kart_action_button).performClick()
        val purchase = later(map)
        assertEquals(ChangeSeatPurchaseActivity::class.java.name, purchase.component?.className)
        val pay = Robolectric.buildActivity(ChangeSeatPurchaseActivity::class.java, purchase).setup().get()
        ManageTripJobsTest.waitFor(pay.window.decorView, "Continue")
        pay.findViewById<View>(R.id.kart_action_button).performClick()
        val store = later(pay)
        assertEquals(PurchaseActivity::class.java.name, store.component?.className)
        val review = Robolectric.buildActivity(PurchaseActivity::class.java, store).setup().get()
        ManageTripJobsTest.waitFor(review.window.decorView, "Personal Visa")
        assertTrue(ManageTripJobsTest.texts(review.window.decorView).contains("Total: $150.00 USD"))
        review.findViewById<View>(R.id.purchase_button).performClick()
        // Thirty rounds of idling let the purchase finish before the confirmation dialog is looked
        // up. The cast and !! fail if it is not there.
        for (i in 0 until 30) idle()
        // The dialog has its own window, so its texts must be searched from that window's decor
        // view, not the activity's.
        val paid = (review.supportFragmentManager.findFragmentByTag("payment-review-dialog") as DialogFragment).dialog!!.window!!.decorView
        assertTrue(ManageTripJobsTest.texts(paid).contains("You paid: $150.00 USD"))
        clickText(paid, "Ok")
        assertTrue(review.isFinishing)

        // The backend trip's first segment must now carry flight 402.
        assertEquals("402", Trips.segments(device.services().area(Trips::class.java).find("MPLKRD", "Ann", "Lee"))[0]["flightNumber"].asString)
        val reopened = flightCard("MPLKRD", "Ann", "Lee").window.decorView
        ManageTripJobsTest.waitFor(reopened, "4:30 PM")
        val after = ManageTripJobsTest.texts(reopened)
        // The check expects "402" to end an entry and "Depart" to be followed directly by "4:30
        // PM".
        assertTrue(after, after.contains("402\n") && after.contains("Depart\n4:30 PM"))
    }

    /**
     * Walks the whole tree and clicks every TextView whose text matches exactly, not just the
     * first one.
     */
    private fun clickText(view: View, text: String) {
        if (view is TextView && view.text.toString() == text) view.performClick()
        if (view is ViewGroup) for (i in 0 until view.childCount) clickText(view.getChildAt(i), text)
    }

    @Test
    fun aRouteWithNoLaterFlightIsNotOffered() {
        val card = flightCard("VBNRTS", "Ann", "Lee")
        // VBNRTS has no later flight that day, so the item never shows within the polling rounds.
        assertEquals(null, offered(card))
    }

    @Test
    fun theChangeActionAfterItsScreenIsGoneStartsNothing() {
        val action = "com.aa.android.action.same_day_flight_change"
        // With no activity behind the weak reference, the handler is still expected to report the
        // intent as handled.
        assertTrue(SameDayFlightChangeEventsUtil.handleActivityIntent(Intent(action), action, WeakReference(null)))
    }

    /** The card's same-day change item, once the eligibility has come (null if it never shows). */
    private fun offered(card: android.app.Activity): View? {
        // the menu shows every item until the trip has loaded
        ManageTripJobsTest.waitFor(card.window.decorView, "Depart")
        // The item must both exist and be shown, since isShown also requires every ancestor to be
        // visible.
        for (i in 0 until 100) {
            idle()
            val item = card.findViewById<View>(R.id.same_day_flight_change)
            if (item != null && item.isShown) return item
        }
        return null
    }

    /**
     * The text of every Compose root, used for the price check and for failure messages.
     */
    private fun shown(): String =
        compose.onAllNodes(isRoot()).fetchSemanticsNodes().joinToString("\n") { texts(it) }

    /**
     * Matches substrings and, unlike a silent wait, throws after 100 rounds with everything shown,
     * so a missing text fails at this point.
     */
    private fun waitFor(text: String) {
        for (i in 0 until 100) {
            idle()
            if (compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty()) return
        }
        throw AssertionError("no \"$text\" shown in\n" + shown())
    }

    /**
     * Joins a node's Text values with spaces, adds a newline, then appends its children the same
     * way, depth first. A node with ["4:30 PM"] and one child with ["$75"] gives "4:30 PM\n$75\n",
     * and a node without text adds an empty line.
     */
    private fun texts(node: SemanticsNode): String =
        (node.config.getOrNull(SemanticsProperties.Text)?.joinToString(" ") ?: "") + "\n" +
            node.children.joinToString("") { texts(it) }
}
