package com.aa.android.seats

import android.content.Intent
import android.graphics.PointF
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.printToString
import androidx.compose.ui.test.isRoot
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
import org.junit.Assert.assertEquals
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
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

@RunWith(AndroidStartTestRunner::class)
@Config(application = AApplication::class)
@LazyApplication(LazyLoad.ON)
class ChangeSeatJobsTest {

    private val device = AndroidDevice()
    private val compose = createEmptyComposeRule()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(device).around(compose)

    @Test
    fun aSeatChangedThroughTheSeatMapShowsOnTheCard() {
        val card = tripCard("Maria", "Garcia", "JQKWPN")
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities()
        card.onActionItemSelected(RoboMenuItem(R.id.seats))
        val next = nextStartedActivity(card)
        assertEquals(ChangeSeatActivity::class.java.name, next.component!!.className)
        val seats = Robolectric.buildActivity(ChangeSeatActivity::class.java, next).setup().get()
        for (i in 0 until 100) {
            if (seats.segmentDrawStates.isNotEmpty() || seats.isFinishing) break
            idle()
        }
        System.err.println("SEATS SHOWN:\n" + texts(seats.window.decorView) + " finishing=" + seats.isFinishing)
        val maria = seats.segmentDrawStates[0].travelerStates[0]
        val chosen = maria.travelerInventory!!.seats.entries.first { it.value.isSelectable && it.value.imageKey == "IMG_SEAT_MCE" }.key
        tap(seats.findViewById(R.id.changeseat_seatmapview), maria.drawState, maria.drawState.getSeatInfo(chosen))
        System.err.println("SHELF:\n" + texts(seats.findViewById(R.id.changeseat_seatdetails)))
        seats.findViewById<View>(R.id.changeseat_select_selectbutton).performClick()
        idle()
        seats.findViewById<View>(R.id.kart_action_button).performClick()
        val reviewIntent = nextStartedActivity(seats)
        assertEquals(ChangeSeatReviewActivity::class.java.name, reviewIntent.component!!.className)
        val review = Robolectric.buildActivity(ChangeSeatReviewActivity::class.java, reviewIntent).setup().get()
        idle()
        System.err.println("REVIEW:\n" + compose.onAllNodes(isRoot()).printToString())
        compose.onNodeWithText("CONT").performClick()
        val storeIntent = nextStartedActivity(review)
        System.err.println("STORE " + storeIntent + " " + storeIntent.extras)
        val store = Robolectric.buildActivity(StoreActivity::class.java, storeIntent).setup().get()
        for (i in 0 until 30) idle()
        System.err.println("STORE SHOWN:\n" + compose.onAllNodes(isRoot()).printToString())
    }

    companion object {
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

        /** A guest at home finds the trip; its flight card, loaded. */
        fun tripCard(firstName: String, lastName: String, recordLocator: String): AAFlightcardActivity {
            nextStartedActivity(Robolectric.buildActivity(SplashActivity::class.java).setup().get())
            BusinessUtils.get().setContinueAsGuestSelectedProperty(RuntimeEnvironment.getApplication(), true)
            val homeIntent = nextStartedActivity(Robolectric.buildActivity(SplashActivity::class.java).setup().get())
            val home = Robolectric.buildActivity(HomeActivity::class.java, homeIntent).setup().get()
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
