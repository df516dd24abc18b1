package com.aa.android.changetrip

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithTag
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.gridlayout.widget.GridLayout
import androidx.lifecycle.ViewModelProvider
import backend.Store
import backend.Trips
import com.aa.android.AApplication
import com.aa.android.AndroidDevice
import com.aa.android.AndroidDevice.idle
import com.aa.android.AndroidStartTestRunner
import com.aa.android.R
import com.aa.android.booking.ui.TravelCalendarActivity
import com.aa.android.flightinfo.view.AAFlightcardActivity
import com.aa.android.flightinfo.viewmodel.FlightCardViewModel
import com.aa.android.seats.ui.activity.ChangeSeatActivity
import com.aa.android.seats.ui.activity.ChangeSeatReviewActivity
import com.aa.android.seats.ChangeSeatJobsTest
import com.aa.android.store.ui.activity.StoreActivity
import com.aa.android.managetrip.ManageTripJobsTest.flightCard
import com.aa.android.managetrip.ManageTripJobsTest.later
import com.aa.android.managetrip.ManageTripJobsTest.pass
import com.aa.android.widget.AACalendarView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import java.time.LocalDate

/**
 * Changing a trip from its flight card: the member's round trip VBNRTS opens the change-trip
 * screens, which offer its two flights to choose from (the web services' eligibility); the outbound
 * flight chosen and its search moved to the day before in the calendar, the day's flights between
 * its airports are listed, the flight chosen shows its cabins with the fare difference, the trip's
 * summary totals it with its tax, Continue puts it in a cart and goes through the seats (Ann keeps
 * hers) and their review to the store's review and pay, where the test's card pays (payments
 * accepted by the test); the server then flies the outbound on the new day, and the card opened
 * again has it. A trip cancelled meanwhile gets the service's message.
 */
@OptIn(androidx.compose.material.ExperimentalMaterialApi::class)
@RunWith(AndroidStartTestRunner::class)
@Config(application = AApplication::class, qualifiers = "w411dp-h891dp")
@LazyApplication(LazyLoad.ON)
class ChangeTripJobsTest {

    private val device = AndroidDevice()
    private val compose = createEmptyComposeRule()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(device).around(compose)

    @Test
    fun aTripsFlightChangedOnAnotherDayIsPaidAndShowsOnTheCard() {
        device.services().area(Store::class.java).acceptPayments = true
        val trip = device.services().area(Trips::class.java).find("VBNRTS", "Ann", "Lee")
        val day = LocalDate.parse(Trips.segments(trip)[0]["departDate"].asString.substring(0, 10)).minusDays(1)
        val change = changeTrip(flightCard("VBNRTS", "Ann", "Lee"))
        waitFor("Choose the flights to change")
        waitFor("DFW to LAX")
        waitFor("LAX to DFW")
        // The outbound flight chosen, its search on the day before: the day's flights.
        compose.onNodeWithText("DFW to LAX").performClick()
        compose.onAllNodesWithTag("ContinueButton")[0].performClick()
        waitFor("DFW")
        // The date row is laid out with no size here, so it is tapped through its click action.
        compose.onNodeWithTag("Calendar-DFW-LAX").performSemanticsAction(SemanticsActions.OnClick)
        val asked = later(change)
        val calendar = Robolectric.buildActivity(TravelCalendarActivity::class.java, asked).setup().get()
        tapDay(calendar.findViewById(R.id.calendar), day)
        calendar.findViewById<android.view.View>(R.id.confirm).performClick()
        shadowOf(change).receiveResult(asked, shadowOf(calendar).resultCode, shadowOf(calendar).resultIntent)
        compose.onAllNodesWithTag("ContinueButton")[0].performClick()
        waitFor("8:00 AM")
        // The flight chosen: its cabins with the fare difference (a day closer costs $25 more).
        compose.onAllNodesWithText("8:00 AM", substring = true)[0].performClick()
        waitFor("Choose class")
        waitFor("$25")
        compose.onNodeWithTag("CardBox-COACH").performClick()
        // The trip's summary: the difference and its tax; continue puts it in a cart.
        waitFor("Total due")
        waitFor("$27")
        compose.onNodeWithText("Continue").performClick()
        // The seats of the new flight; Ann keeps hers, and the review goes on to the store.
        val seats = later(change)
        assertEquals(ChangeSeatActivity::class.java.name, seats.component?.className)
        val map = Robolectric.buildActivity(ChangeSeatActivity::class.java, seats).setup().get()
        for (i in 0 until 100) {
            if (map.segmentDrawStates.isNotEmpty() || map.isFinishing) break
            idle()
        }
        map.findViewById<android.view.View>(R.id.kart_action_button).performClick()
        val next = later(map)
        assertEquals(ChangeSeatReviewActivity::class.java.name, next.component?.className)
        val review = Robolectric.buildActivity(ChangeSeatReviewActivity::class.java, next).setup().get()
        for (i in 0 until 20) idle()
        compose.onNodeWithText("CONTINUE").performClick()
        val pay = later(review)
        assertEquals(StoreActivity::class.java.name, pay.component?.className)
        // The store's review and pay: the change with its tax, paid with a card.
        val store = Robolectric.buildActivity(StoreActivity::class.java, pay).setup().get()
        ChangeSeatJobsTest.waitFor(compose, "Purchase")
        ChangeSeatJobsTest.payWithNewCard(compose)
        compose.onNodeWithText("Purchase complete").assertExists()
        compose.onNodeWithText("You paid $26.88", substring = true).assertExists()
        compose.onNodeWithText("Ok").performClick()
        val back = later(store)
        assertEquals(AAFlightcardActivity::class.java.name, back.component?.className)
        // The server moved the outbound flight; the card opened again loads the trip with it.
        assertEquals(day.toString(), Trips.segments(trip)[0]["departDate"].asString.substring(0, 10))
        val after = Robolectric.buildActivity(AAFlightcardActivity::class.java, back).setup().get()
        for (i in 0 until 100) {
            pass()
            if (texts(after.window.decorView).contains("Ann Lee")) break
        }
        val outbound = ViewModelProvider(after)[FlightCardViewModel::class.java].flight.segments[0]
        assertEquals(day, outbound.rawDepartTime!!.toOffsetDateTime().toLocalDate())
        assertTrue(texts(after.window.decorView).contains("Depart\n8:00 AM"))
    }

    @Test
    fun aTripCancelledMeanwhileGetsTheServicesMessage() {
        val card = flightCard("VBNRTS", "Ann", "Lee")
        // Ann cancels the trip with an agent while its card is open.
        device.services().area(Trips::class.java).find("VBNRTS", "Ann", "Lee").addProperty("reservationStatus", "CANCELLED")
        changeTrip(card)
        waitFor("We can't change this trip")
        waitFor("This trip is cancelled.")
    }

    /** The card's trip loaded (its flights shown), its change-trip item tapped: the change-trip screen. */
    private fun changeTrip(card: AAFlightcardActivity): ChangeTripActivity {
        for (i in 0 until 100) {
            pass()
            val item = card.findViewById<android.view.View>(R.id.change_trip_list_action)
            if (item != null && item.isShown && texts(card.window.decorView).contains("LAX")) break
        }
        card.findViewById<android.view.View>(R.id.change_trip_list_action).performClick()
        val opened = later(card)
        assertEquals(ChangeTripActivity::class.java.name, opened.component?.className)
        return Robolectric.buildActivity(ChangeTripActivity::class.java, opened).setup().get()
    }

    /** Taps the day in the calendar's month of that day. */
    private fun tapDay(calendar: AACalendarView, day: LocalDate) {
        val position = (day.year - LocalDate.now().year) * 12 + day.monthValue - LocalDate.now().monthValue
        calendar.scrollToPosition(position)
        idle()
        val grid = calendar.layoutManager!!.findViewByPosition(position)!!.findViewById<GridLayout>(R.id.month_view)
        grid.getChildAt(day.withDayOfMonth(1).dayOfWeek.value % 7 + day.dayOfMonth - 1).performClick()
        idle()
    }

    private fun waitFor(text: String) {
        for (i in 0 until 100) {
            idle()
            if (compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty()) return
        }
        throw AssertionError("no \"$text\" shown in\n" + compose.onAllNodes(isRoot()).fetchSemanticsNodes().joinToString("\n") { texts(it) })
    }

    private fun texts(view: android.view.View): String = com.aa.android.managetrip.ManageTripJobsTest.texts(view)

    private fun texts(node: SemanticsNode): String =
        (node.config.getOrNull(SemanticsProperties.Text)?.joinToString(" ") ?: "") + "\n" +
            node.children.joinToString("") { texts(it) }
}
