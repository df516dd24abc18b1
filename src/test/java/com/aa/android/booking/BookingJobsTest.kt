package com.aa.android.booking

import android.app.Activity
import android.content.Intent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.webkit.WebView
import android.widget.ListView
import android.widget.TextView
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.ui.test.assertIsSelected
import androidx.compose.ui.test.assertTextContains
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithTag
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithTag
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
import com.aa.android.booking.ui.BookingBridgedWebViewFragment
import com.aa.android.booking.ui.TravelCalendarActivity
import com.aa.android.home.view.HomeActivity
import com.aa.android.ui.american.cardview.view.WidgetFragment
import com.aa.android.util.BusinessUtils
import com.aa.android.view.SplashActivity
import com.aa.android.view.widget.LabelEditText
import com.aa.android.webview.WebViewJavascriptInterface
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
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowWebView
import java.net.HttpURLConnection
import java.net.URL
import java.time.LocalDate
import java.time.format.DateTimeFormatter

/**
 * Booking a flight from home's "book flights", as a guest: the form (airports typed into the
 * picker, dates tapped in the calendar), the award search with the week's prices, the itineraries,
 * the flights chosen, the summary and the hand-off page; the revenue search in the web view.
 * Robolectric's web view loads nothing and runs no script: a test fetches the page the web view was
 * given, as the web view would, and calls the app's bridge as the page would.
 * A phone of common size: the default 320x470 screen leaves the second slice's flights no room
 * below the first slice's card.
 */
@OptIn(ExperimentalMaterialApi::class, ExperimentalFoundationApi::class)
@RunWith(AndroidStartTestRunner::class)
@Config(application = AApplication::class, qualifiers = "w411dp-h891dp", shadows = [BookingJobsTest.PostingWebView::class])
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
        awardSearch()
        // The week around the departure day, priced in miles, the day selected; the day's flight.
        val day = compose.onNodeWithText(DateTimeFormatter.ofPattern("EEE, MMM d").format(depart), substring = true)
        day.assertIsSelected()
        day.assertTextContains(" miles", substring = true)
        compose.onNodeWithText("AA 100", substring = true).assertTextContains(" miles", substring = true)
    }

    @Test
    fun aFlightChosenEachWayForTwoTravelersGoesThroughTheSummaryToTheHandOffPage() {
        val booking = awardSearch(travelers = 2)
        chooseMainCabin("AA 100")
        chooseMainCabin("AA 101")
        waitFor("Trip total")
        assertTrue(compose.onAllNodesWithText("2 travelers").fetchSemanticsNodes().isNotEmpty())
        compose.onNodeWithText(booking.getString(R.string.login_and_continue)).performClick()
        idle()
        // The passenger page, posted the chosen flights and the travelers.
        val handOff = booking.supportFragmentManager.findFragmentByTag(BookingBridgedWebViewFragment.TAG) as BookingBridgedWebViewFragment
        val page = posted(handOff)
        assertTrue(page, page.contains("AA 100 DFW to LAX, " + depart.format(FORM_DATE) + ", Main Cabin"))
        assertTrue(page, page.contains("AA 101 LAX to DFW, " + back.format(FORM_DATE) + ", Main Cabin"))
        assertTrue(page, page.contains("Traveler 1 (adult)"))
        assertTrue(page, page.contains("Traveler 2 (adult)"))
    }

    @Test
    fun aRevenueSearchShowsTheBookingPageAndItsResults() {
        val home = searchForm()
        formView(home, R.id.search).performClick()
        idle()
        val widget = widget(home)
        assertEquals(View.VISIBLE, widget.spinnerLayout.visibility)
        // The web view is given the booking page with the search; the page lists the flights.
        val page = widget.secondaryFragment as BookingBridgedWebViewFragment
        val results = posted(page)
        String(Shadow.extract<PostingWebView>(webView(page)).postedData!!).let { assertFalse(it, it.contains("App-Token=null")) }
        assertTrue(results, results.contains("DFW to LAX, " + depart.format(FORM_DATE)))
        assertTrue(results, results.contains("AA 100, departs 08:00, Main Cabin: $"))
        assertTrue(results, results.contains("AA 101, departs 13:30, Main Cabin: $"))
        // The page reports the results through the bridge: the web view replaces the spinner.
        bridge(page).aacomToNativeApp("{\"name\":\"bridgeWebStatus\",\"data\":{\"status\":\"success\"}}")
        idle()
        assertEquals(View.GONE, widget.spinnerLayout.visibility)
        assertEquals(View.VISIBLE, widget.secondaryContainer.visibility)
        assertEquals(View.GONE, widget.primaryContainer.visibility)
    }

    /** The web services find no flight between the airports: the results show their message. */
    @Test
    fun aSearchBetweenAirportsWithNoFlightsShowsTheServicesMessage() {
        val home = searchForm("MIA")
        formView(home, R.id.book_with_miles).performClick()
        formView(home, R.id.search).performClick()
        open(BookingActivity::class.java, nextStartedActivity(home))
        waitFor("No flights from DFW to MIA on " + depart.format(FORM_DATE))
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
        assertEquals(View.VISIBLE, (picker.binding.noResults.parent as View).visibility)
        assertEquals(picker.getString(R.string.airport_search_no_results), picker.binding.noResults.text.toString())
    }

    /** The form filled in, "book with miles" checked, searched: the booking screen opens and lists the first slice's flights. */
    private fun awardSearch(travelers: Int = 1): BookingActivity {
        val home = searchForm()
        if (travelers > 1) chooseTravelers(home, travelers)
        formView(home, R.id.book_with_miles).performClick()
        formView(home, R.id.search).performClick()
        val booking = open(BookingActivity::class.java, nextStartedActivity(home)).get()
        waitFor("AA 100")
        return booking
    }

    /** Taps the flight in the results, then its main cabin fare. */
    private fun chooseMainCabin(flight: String) {
        waitFor(flight)
        compose.onNodeWithText(flight, substring = true).performClick()
        waitForTag("CardBox-Main Cabin")
        compose.onNodeWithTag("CardBox-Main Cabin").performClick()
    }

    /** What the web view of the page fragment was told to post, fetched as the web view would. */
    private fun posted(page: BookingBridgedWebViewFragment): String {
        val webView = Shadow.extract<PostingWebView>(webView(page))
        val connection = URL(webView.postedUrl).openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
        connection.outputStream.use { it.write(webView.postedData) }
        return connection.inputStream.bufferedReader().use { it.readText() }
    }

    private fun bridge(page: BookingBridgedWebViewFragment): WebViewJavascriptInterface =
        shadowOf(webView(page)).getJavascriptInterface(WebViewJavascriptInterface.INTERFACE_NAME) as WebViewJavascriptInterface

    /** The page fragment's top web view. */
    private fun webView(page: BookingBridgedWebViewFragment): WebView =
        page.requireView().findViewById<ViewGroup>(R.id.content).let { it.getChildAt(it.childCount - 1) } as WebView

    private fun waitForTag(tag: String) {
        for (i in 0 until 100) {
            idle()
            if (compose.onAllNodesWithTag(tag).fetchSemanticsNodes().isNotEmpty()) return
        }
        throw AssertionError("no $tag shown")
    }

    private fun waitFor(text: String) {
        for (i in 0 until 100) {
            idle()
            if (compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty()) return
        }
        throw AssertionError("no \"$text\" shown")
    }

    /** Home's booking form with DFW to LAX (or another airport) typed in the pickers and the dates tapped in the calendar. */
    private fun searchForm(to: String = "LAX"): HomeActivity {
        val home = bookFlights()
        pickAirport(home, R.id.from_airport, "DFW")
        pickAirport(home, R.id.to_airport, to)
        tap(formView(home, R.id.depart_date))
        val opened = nextStartedActivity(home)
        val calendar = open(TravelCalendarActivity::class.java, opened)
        tapDay(calendar.get().findViewById(R.id.calendar), depart)
        tapDay(calendar.get().findViewById(R.id.calendar), back)
        calendar.get().findViewById<View>(R.id.confirm).performClick()
        backHome(calendar, opened)
        assertEquals("DFW", form(home).viewModel.model.fromAirport)
        assertEquals(back.format(FORM_DATE), form(home).viewModel.model.returnDate)
        return home
    }

    /** Taps the travelers field and, in its list, the count. */
    private fun chooseTravelers(home: HomeActivity, count: Int) {
        tap(formView(home, R.id.passenger_count))
        val list = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView.let { it as? ListView ?: (it as ViewGroup).getChildAt(0) as ListView }
        list.performItemClick(list.adapter.getView(count - 1, null, list), count - 1, (count - 1).toLong())
        idle()
        assertEquals(count.toString(), (formView(home, R.id.passenger_count) as LabelEditText).text)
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

    /** Taps the day in the calendar's month of that day. */
    private fun tapDay(calendar: AACalendarView, day: LocalDate) {
        val today = LocalDate.now()
        val position = (day.year - today.year) * 12 + day.monthValue - today.monthValue
        calendar.scrollToPosition(position)
        idle()
        val grid = calendar.layoutManager!!.findViewByPosition(position)!!.findViewById<GridLayout>(R.id.month_view)
        val cell = grid.getChildAt(day.withDayOfMonth(1).dayOfWeek.value % 7 + day.dayOfMonth - 1) as TextView
        assertEquals(day.dayOfMonth.toString(), cell.text.toString())
        cell.performClick()
        idle()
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

    private fun formView(home: HomeActivity, id: Int): View = form(home).requireView().findViewById(id)

    private fun widget(home: HomeActivity) =
        home.supportFragmentManager.findFragmentByTag("com.aa.android.action.book_flights") as WidgetFragment

    private fun form(home: HomeActivity) = widget(home).primaryFragment as BookingSearchFragment

    /** A guest at home (the app has its configuration, as after a first start) taps "book flights". */
    private fun bookFlights(): HomeActivity {
        nextStartedActivity(Robolectric.buildActivity(SplashActivity::class.java).setup().get())
        BusinessUtils.get().setContinueAsGuestSelectedProperty(RuntimeEnvironment.getApplication(), true)
        val homeIntent = nextStartedActivity(Robolectric.buildActivity(SplashActivity::class.java).setup().get())
        homeController = Robolectric.buildActivity(HomeActivity::class.java, homeIntent).setup()
        ShadowLooper.idleMainLooper()
        homeController.get().findViewById<View>(R.id.book_flights).performClick()
        idle()
        return homeController.get()
    }

    /** Robolectric's web view, which also keeps what it was told to post (a page and its form). */
    @Implements(WebView::class)
    class PostingWebView : ShadowWebView() {
        var postedUrl: String? = null
        var postedData: ByteArray? = null

        @Implementation
        protected fun postUrl(url: String, postData: ByteArray) {
            postedUrl = url
            postedData = postData
        }
    }

    private companion object {
        val FORM_DATE: DateTimeFormatter = DateTimeFormatter.ofPattern("MM/dd/yyyy")
    }
}
