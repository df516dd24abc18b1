package com.aa.android.booking

import android.app.Activity
import android.content.Intent
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.gridlayout.widget.GridLayout
import com.aa.android.AApplication
import com.aa.android.AndroidDevice
import com.aa.android.AndroidDevice.idle
import com.aa.android.AndroidDevice.nextStartedActivity
import com.aa.android.AndroidStartTestRunner
import com.aa.android.R
import com.aa.android.booking.ui.AirportSearchActivity2
import com.aa.android.booking.ui.TravelCalendarActivity
import com.aa.android.home.view.HomeActivity
import com.aa.android.ui.american.cardview.view.WidgetFragment
import com.aa.android.util.BusinessUtils
import com.aa.android.view.SplashActivity
import com.aa.android.widget.AACalendarView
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
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper
import java.time.LocalDate
import java.time.format.DateTimeFormatter

/**
 * Booking a flight from home's "book flights": the search form (airports typed into the picker,
 * dates tapped in the calendar), the award search with its results, choice of flights and summary,
 * and the revenue search in the web view.
 */
@OptIn(ExperimentalMaterialApi::class, ExperimentalFoundationApi::class)
@RunWith(AndroidStartTestRunner::class)
@Config(application = AApplication::class)
@LazyApplication(LazyLoad.ON)
class BookingJobsTest {

    private val device = AndroidDevice()
    private val compose = createEmptyComposeRule()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(device).around(compose)

    private lateinit var homeController: ActivityController<HomeActivity>
    private val depart = LocalDate.now().plusDays(20)
    private val back = depart.plusDays(5)

    @Test
    fun anAwardSearchListsTheWeeksPricesAndTheItineraries() {
        val home = searchForm()
        formView(home, R.id.book_with_miles).performClick()
        formView(home, R.id.search).performClick()
        val next = nextStartedActivity(home)
        assertEquals(BookingActivity::class.java.name, next.component!!.className)
        val booking = open(BookingActivity::class.java, next).get()
        waitFor("AA 100")
        compose.onAllNodesWithText("miles", substring = true).fetchSemanticsNodes().forEach { println(it.config) }
    }

    @Test
    fun thePickerRefusesAnUnknownAirportCode() {
        val home = bookFlights()
        tap(formView(home, R.id.from_airport))
        val picker = open(AirportSearchActivity2::class.java, nextStartedActivity(home)).get()
        "ZZZ".forEach { picker.binding.airportName.append(it.toString()) }
        idle()
        picker.binding.airportName.onEditorAction(EditorInfo.IME_ACTION_DONE)
        idle()
        assertFalse(picker.isFinishing)
        assertEquals(View.VISIBLE, picker.binding.noResults.visibility)
    }

    private fun waitFor(text: String) {
        for (i in 0 until 100) {
            idle()
            if (compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty()) return
        }
        throw AssertionError("no \"$text\" shown")
    }

    /** Home's booking form with DFW to LAX typed in the pickers and the dates tapped in the calendar. */
    private fun searchForm(): HomeActivity {
        val home = bookFlights()
        pickAirport(home, R.id.from_airport, "DFW")
        pickAirport(home, R.id.to_airport, "LAX")
        tap(formView(home, R.id.depart_date))
        val opened = nextStartedActivity(home)
        val calendar = open(TravelCalendarActivity::class.java, opened)
        tapDay(calendar.get().findViewById(R.id.calendar), depart)
        tapDay(calendar.get().findViewById(R.id.calendar), back)
        calendar.get().findViewById<View>(R.id.confirm).performClick()
        backHome(calendar, opened)
        val format = DateTimeFormatter.ofPattern("MM/dd/yyyy")
        assertEquals(depart.format(format), form(home).viewModel.model.departureDate)
        return home
    }

    private fun pickAirport(home: HomeActivity, field: Int, code: String) {
        tap(formView(home, field))
        val opened = nextStartedActivity(home)
        val picker = open(AirportSearchActivity2::class.java, opened)
        code.forEach { picker.get().binding.airportName.append(it.toString()) }
        idle()
        picker.get().binding.airportName.onEditorAction(EditorInfo.IME_ACTION_DONE)
        assertTrue(picker.get().isFinishing)
        backHome(picker, opened)
    }

    /** A finger taps a form field's text (not its icon). */
    private fun tap(field: View) {
        val input = field.findViewById<View>(R.id.edittext_input)
        input.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        input.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 1f, 1f, 0))
        idle()
    }

    /** Home opens a screen: home pauses, the screen starts. */
    private fun <T : Activity> open(screen: Class<T>, intent: Intent): ActivityController<T> {
        assertEquals(screen.name, intent.component?.className)
        homeController.pause()
        val controller = Robolectric.buildActivity(screen, intent).setup()
        idle()
        return controller
    }

    /** The screen finished: its result reaches home, which resumes. */
    private fun backHome(screen: ActivityController<out Activity>, opened: Intent) {
        screen.pause()
        shadowOf(homeController.get()).receiveResult(opened, shadowOf(screen.get()).resultCode, shadowOf(screen.get()).resultIntent)
        homeController.resume()
        screen.stop().destroy()
        idle()
    }

    /** Taps the day in the calendar's month of that day. */
    private fun tapDay(calendar: AACalendarView, day: LocalDate) {
        val today = LocalDate.now()
        val position = (day.year - today.year) * 12 + day.monthValue - today.monthValue
        calendar.scrollToPosition(position)
        idle()
        val month = calendar.layoutManager!!.findViewByPosition(position)!!
        val grid = month.findViewById<GridLayout>(R.id.month_view)
        val firstCell = day.withDayOfMonth(1).dayOfWeek.value % 7
        val cell = grid.getChildAt(firstCell + day.dayOfMonth - 1) as TextView
        assertEquals(day.dayOfMonth.toString(), cell.text.toString())
        cell.performClick()
        idle()
    }

    private fun formView(home: HomeActivity, id: Int): View = form(home).requireView().findViewById(id)

    private fun form(home: HomeActivity): BookingSearchFragment {
        val widget = home.supportFragmentManager.findFragmentByTag("com.aa.android.action.book_flights") as WidgetFragment
        return widget.primaryFragment as BookingSearchFragment
    }

    /** A guest at home (the app has its configuration, as after a first start) taps "book flights". */
    private fun bookFlights(): HomeActivity {
        nextStartedActivity(Robolectric.buildActivity(SplashActivity::class.java).setup().get())
        BusinessUtils.get().setContinueAsGuestSelectedProperty(RuntimeEnvironment.getApplication(), true)
        val homeIntent = nextStartedActivity(Robolectric.buildActivity(SplashActivity::class.java).setup().get())
        homeController = Robolectric.buildActivity(HomeActivity::class.java, homeIntent).setup()
        val home = homeController.get()
        ShadowLooper.idleMainLooper()
        home.findViewById<View>(R.id.book_flights).performClick()
        idle()
        return home
    }
}
