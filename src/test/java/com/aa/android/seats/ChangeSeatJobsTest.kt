package com.aa.android.seats

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.PointF
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import backend.Store
import backend.Trips
import com.aa.android.AApplication
import com.aa.android.AndroidDevice
import com.aa.android.AndroidDevice.idle
import com.aa.android.AndroidDevice.nextStartedActivity
import com.aa.android.AndroidStartTestRunner
import com.aa.android.R
import com.aa.android.flightinfo.view.AAFlightcardActivity
import com.aa.android.home.HomeJobsTest
import com.aa.android.home.view.HomeActivity
import com.aa.android.seats.ui.ChangeSeatDrawState
import com.aa.android.seats.ui.activity.ChangeSeatActivity
import com.aa.android.seats.ui.activity.ChangeSeatReviewActivity
import com.aa.android.store.ui.activity.StoreActivity
import com.aa.android.ui.american.cardview.view.WidgetFragment
import com.aa.android.util.BusinessUtils
import com.aa.android.view.SplashActivity
import com.google.gson.JsonObject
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
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/**
 * A guest changes a seat from the trip's flight card: "Seats" opens the seat map of the flight,
 * a seat tapped on the map and selected, the review's continue puts it in a cart, and the store's
 * review and pay buys it; the card then shows the new seat. A payment the service declines shows
 * the store's payment error and leaves the seat as it was; a free seat is bought without payment;
 * a seat someone else took meanwhile gets the service's message on the review.
 * A phone of common size: on the default 320x470 screen the store's pay bar covers its payment row.
 */
@RunWith(AndroidStartTestRunner::class)
@Config(application = AApplication::class, qualifiers = "w411dp-h891dp")
@LazyApplication(LazyLoad.ON)
class ChangeSeatJobsTest {

    private val device = AndroidDevice()
    private val compose = createEmptyComposeRule()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(device).around(compose)

    @Test
    fun aSeatChangedThroughTheSeatMapShowsOnTheCard() {
        device.services().area(Store::class.java).acceptPayments = true
        val store = openStore(seatOnMap("IMG_SEAT_MCE"))
        compose.onNodeWithText("Your purchase").performClick()
        compose.onNodeWithText("Seat $chosen (Main Cabin Extra)").assertExists()
        compose.onNodeWithText("$45.00").assertExists()
        payWithNewCard(compose)
        compose.onNodeWithText("Purchase complete").assertExists()
        compose.onNodeWithText("Ok").performClick()
        val back = nextStartedActivity(store)
        assertEquals(AAFlightcardActivity::class.java.name, back.component!!.className)
        val card = Robolectric.buildActivity(AAFlightcardActivity::class.java, back).setup().get()
        for (i in 0 until 100) {
            if (texts(card.window.decorView).contains("Maria Garcia\n$chosen\n")) break
            idle()
        }
        assertTrue(texts(card.window.decorView), texts(card.window.decorView).contains("Maria Garcia\n$chosen\n"))
        assertEquals(chosen, seatOf("Maria"))
    }

    @Test
    fun aDeclinedPaymentShowsTheStoresErrorAndKeepsTheSeat() {
        val before = seatOf("Maria")
        val store = openStore(seatOnMap("IMG_SEAT_MCE"))
        payWithNewCard(compose)
        compose.onNodeWithText("Payment declined").assertExists()
        compose.onNodeWithText("Ok").performClick()
        idle()
        assertFalse(store.isFinishing)
        assertEquals(before, seatOf("Maria"))
    }

    @Test
    fun aFreeSeatIsBoughtWithoutPayment() {
        val store = openStore(seatOnMap("IMG_SEAT_AVAIL"))
        compose.onNode(hasSetTextAction() and hasAnySibling(hasText(RuntimeEnvironment.getApplication().getString(R.string.store_email_title)))).performTextInput("maria@example.com")
        compose.onNode(hasClickAction() and hasText("Purchase")).performClick()
        for (i in 0 until 20) idle()
        compose.onNodeWithText("No payment was needed", substring = true).assertExists()
        compose.onNodeWithText("Ok").performClick()
        nextStartedActivity(store)
        assertEquals(chosen, seatOf("Maria"))
    }

    @Test
    fun aSeatTakenMeanwhileGetsTheServicesMessage() {
        val review = seatOnMap("IMG_SEAT_MCE")
        // Luis takes the seat on another phone before Maria continues.
        traveler(1).addProperty("seatNumber", chosen)
        compose.onNodeWithText("CONTINUE").performClick()
        for (i in 0 until 20) idle()
        compose.onNodeWithText("Seat $chosen isn't available").assertExists()
        compose.onNodeWithText("Someone else has chosen seat $chosen", substring = true).assertExists()
    }

    private var chosen: String? = null

    /**
     * From home to the seat review: the trip found, its card's "Seats", a seat of this kind tapped on
     * Maria's map and selected, and continue; the review screen.
     */
    private fun seatOnMap(kind: String): ChangeSeatReviewActivity {
        val card = tripCard("Maria", "Garcia", "JQKWPN")
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities()
        cardAction(card, R.id.seats).performClick()
        val next = nextStartedActivity(card)
        assertEquals(ChangeSeatActivity::class.java.name, next.component!!.className)
        val seats = Robolectric.buildActivity(ChangeSeatActivity::class.java, next).setup().get()
        for (i in 0 until 100) {
            if (seats.segmentDrawStates.isNotEmpty() || seats.isFinishing) break
            idle()
        }
        val maria = seats.segmentDrawStates[0].travelerStates[0]
        chosen = maria.travelerInventory!!.seats.entries.first { it.value.isSelectable && it.value.imageKey == kind }.key
        tap(seats.findViewById(R.id.changeseat_seatmapview), maria.drawState, maria.drawState.getSeatInfo(chosen))
        assertTrue(texts(seats.findViewById(R.id.changeseat_seatdetails)).contains("Seat $chosen"))
        seats.findViewById<View>(R.id.changeseat_select_selectbutton).performClick()
        idle()
        seats.findViewById<View>(R.id.kart_action_button).performClick()
        val reviewIntent = nextStartedActivity(seats)
        assertEquals(ChangeSeatReviewActivity::class.java.name, reviewIntent.component!!.className)
        val review = Robolectric.buildActivity(ChangeSeatReviewActivity::class.java, reviewIntent).setup().get()
        compose.onNodeWithText("Seat $chosen", substring = true).assertExists()
        return review
    }

    /** The review's continue: the cart goes to the store's review and pay. */
    private fun openStore(review: Activity): StoreActivity {
        compose.onNodeWithText("CONTINUE").performClick()
        val storeIntent = nextStartedActivity(review)
        assertEquals(StoreActivity::class.java.name, storeIntent.component!!.className)
        val store = Robolectric.buildActivity(StoreActivity::class.java, storeIntent).setup().get()
        waitFor(compose, "Purchase")
        return store
    }

    private fun traveler(index: Int): JsonObject =
        Trips.segments(device.services().area(Trips::class.java).find("JQKWPN", "Maria", "Garcia"))[0]
            .getAsJsonArray("travelers")[index].asJsonObject

    private fun seatOf(name: String): String = traveler(if (name == "Maria") 0 else 1)["seatNumber"].asString

    companion object {
        /** On the store's review and pay: a new card added, the email typed, and purchase tapped. */
        fun payWithNewCard(compose: ComposeTestRule) {
            waitFor(compose, "Add card")
            compose.onNodeWithText("Add card").performClick()
            compose.onNode(hasSetTextAction() and hasText("Name on card")).performTextInput("Maria Garcia")
            compose.onNode(hasSetTextAction() and hasText("Card number")).performTextInput("4111111111111111")
            compose.onNode(hasSetTextAction() and hasText("MM/YY")).performTextInput("12/30")
            compose.onNode(hasSetTextAction() and hasText("Street address")).performTextInput("1 Skyview Dr")
            compose.onNode(hasSetTextAction() and hasText("City")).performTextInput("Fort Worth")
            compose.onNode(hasText("State")).performClick()
            compose.onNodeWithText("Texas").performClick()
            compose.onNode(hasSetTextAction() and hasText("ZIP code")).performTextInput("76155")
            compose.onNode(hasClickAction() and hasText(RuntimeEnvironment.getApplication().getString(R.string.store_add_card))).performClick()
            compose.onNode(hasSetTextAction() and hasAnySibling(hasText(RuntimeEnvironment.getApplication().getString(R.string.store_email_title)))).performTextInput("maria@example.com")
            compose.onNode(hasClickAction() and hasText("Purchase")).performClick()
            for (i in 0 until 20) idle()
            compose.waitForIdle()
        }

        /** Waits (up to 10 s) until a node shows the text. */
        fun waitFor(compose: ComposeTestRule, text: String) {
            for (i in 0 until 100) {
                if (compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()) break
                idle()
            }
        }

        /** Taps a seat of the seat map, as a finger does, and waits until the tap counts as a single one. */
        fun tap(map: View, drawState: ChangeSeatDrawState, seat: ChangeSeatDrawState.SeatInfo) {
            val point = PointF()
            drawState.getPointForTouch(seat, point)
            val now = SystemClock.uptimeMillis()
            map.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, point.x, point.y, 0))
            map.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, point.x, point.y, 0))
            ShadowLooper.idleMainLooper(ViewConfiguration.getDoubleTapTimeout() + 100L, TimeUnit.MILLISECONDS)
            idle()
        }

        /** The card's action of this id (a key action or one of the list), once the card's actions are there. */
        fun cardAction(card: AAFlightcardActivity, id: Int): View {
            val actions = card.findViewById<View>(R.id.bottom_nav)
            for (i in 0 until 100) {
                if (actions.findViewById<View>(id) != null) break
                idle()
            }
            return actions.findViewById(id)
        }

        /** A guest at home finds the trip; its flight card, loaded. */
        fun tripCard(firstName: String, lastName: String, recordLocator: String): AAFlightcardActivity {
            // Notifications allowed before (the card asks for them otherwise, a screen of its own).
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
            nextStartedActivity(Robolectric.buildActivity(SplashActivity::class.java).setup().get())
            BusinessUtils.get().setContinueAsGuestSelectedProperty(RuntimeEnvironment.getApplication(), true)
            val homeIntent = nextStartedActivity(Robolectric.buildActivity(SplashActivity::class.java).setup().get())
            return findTrip(Robolectric.buildActivity(HomeActivity::class.java, homeIntent).setup().get(), firstName, lastName, recordLocator)
        }

        /** At home, find trip: the trip's flight card, loaded. */
        fun findTrip(home: HomeActivity, firstName: String, lastName: String, recordLocator: String): AAFlightcardActivity {
            ShadowLooper.idleMainLooper()
            shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities()
            HomeJobsTest.actionItem(home, R.id.find_trip).performClick()
            idle()
            val widget = home.supportFragmentManager.findFragmentByTag("com.aa.android.action.reservation_search") as WidgetFragment
            val form = widget.primaryFragment!!.view!!
            form.findViewById<TextView>(R.id.first_name_field).text = firstName
            form.findViewById<TextView>(R.id.last_name_field).text = lastName
            form.findViewById<TextView>(R.id.pnr_identifier_field).text = recordLocator
            form.findViewById<View>(R.id.search).performClick()
            val card = Robolectric.buildActivity(AAFlightcardActivity::class.java, nextStartedActivity(home)).setup().get()
            for (i in 0 until 100) {
                if (texts(card.window.decorView).contains("$firstName $lastName")) break
                idle()
            }
            return card
        }

        /** The texts that a view and its children show, one a line. */
        fun texts(view: View): String {
            val all = StringBuilder()
            if (view is TextView && view.isShown && view.text.isNotEmpty()) {
                all.append(view.text).append('\n')
            }
            if (view is ViewGroup) {
                for (i in 0 until view.childCount) all.append(texts(view.getChildAt(i)))
            }
            return all.toString()
        }
    }
}
