/*
 * Hosts a Compose flow for changing a booked trip, with four activity-scoped view models that
 * share one ChangeTripSelections object and one ErrorDialogHelper. Launch extras are copied into
 * those view models before ChangeTripScreen is composed with a nav controller and a bottom sheet
 * scaffold. Screens send navigation requests back through onNavigate, which does one of two
 * things. It launches airport search or calendar activities, whose results return through
 * onActivityResult under request codes 808 and 809. Or it puts new content into the bottom sheet
 * and toggles it. Deep links and error popups are observed as LiveData and either finish the
 * activity or pop the navigation back stack.
 */
package com.aa.android.changetrip

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.BottomSheetScaffoldState
import androidx.compose.material.rememberBottomSheetState
import androidx.compose.material.BottomSheetValue
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.material.rememberBottomSheetScaffoldState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import com.aa.android.R
import com.aa.android.aabase.di.Injectable
import com.aa.android.changetrip.model.ChangeTripAnalytics
import com.aa.android.changetrip.model.ErrorDialogHelper
import com.aa.android.changetrip.model.ErrorDialogHelper.PopupNavigation
import com.aa.android.changetrip.model.NativeIneligibleDeepLink
import com.aa.android.changetrip.ui.BackstackHelper
import com.aa.android.changetrip.ui.ChangeTripBottomSheet
import com.aa.android.changetrip.ui.ChangeTripNavListener
import com.aa.android.changetrip.ui.ChangeTripScreen
import com.aa.android.changetrip.ui.Navigate
import com.aa.android.changetrip.viewmodel.ChangeTripChooseClassViewModel
import com.aa.android.changetrip.viewmodel.ChangeTripFlightSearchViewModel
import com.aa.android.changetrip.viewmodel.ChangeTripSelections
import com.aa.android.changetrip.viewmodel.ChangeTripSummaryViewModel
import com.aa.android.compose_ui.ui.booking.ItineraryUiModel
import com.aa.android.compose_ui.ui.booking.SliceDetailScreen
import com.aa.android.compose_ui.ui.changetrip.ChangeTripItineraryUiModel
import com.aa.android.compose_ui.ui.general.ComposeFragment
import com.aa.android.contact.view.ContactAAActivity
import com.aa.android.managetrip.util.ManageTripUtils
import com.aa.android.model.enums.MobileLink
import com.aa.android.model.reservation.FlightData
import com.aa.android.model.util.getTrueOnd
import com.aa.android.nav.NavUtils
import com.aa.android.seats.SeatsDataConverter
import com.aa.android.seats.availability.SeatsAvailabilityFragment
import com.aa.android.ui.american.view.AmericanActivity
import com.aa.android.util.MobileLinksManager
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.support.HasSupportFragmentInjector
import java.time.LocalDate
import java.time.ZoneId
import java.util.Date
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Passes itself to ChangeTripScreen as the ChangeTripNavListener, and hands the injected
 * dispatching injector to the fragments it hosts.
 */
@ExperimentalMaterialApi
@OptIn(ExperimentalComposeUiApi::class)
class ChangeTripActivity : AmericanActivity(), Injectable, ChangeTripNavListener, HasSupportFragmentInjector {

    companion object {
        private const val EXPERIMENT = "&from=experiment"
        private const val KEY_CHANGE_TRIP_ANALYTICS = "Key_ChangeTripAnalytics"

        /**
         * The three string extras are stored under the same keys that parseExtras reads back, and
         * parseExtras finishes the activity if any of them is missing. The analytics object is
         * built from the flight data and stored as a Parcelable.
         */
        fun newIntent(
            context: Context?,
            recordLocator: String,
            firstName: String,
            lastName: String,
            flightData: FlightData
        ): Intent = Intent(context, ChangeTripActivity::class.java).also {
            it.putExtra("com.aa.android.pnr", recordLocator)
            it.putExtra("com.aa.android.firstName", firstName)
            it.putExtra("com.aa.android.lastName", lastName)
            val changeTripAnalytics =
                ChangeTripAnalytics(
                    flightData.ticketType,
                    flightData.isInternational,
                    getTrueOnd(flightData),
                    flightData.analyticsPnrInfo
                )
            it.putExtra(KEY_CHANGE_TRIP_ANALYTICS, changeTripAnalytics)
        }
    }

    @Inject
    lateinit var dispatchingAndroidInjector: DispatchingAndroidInjector<Fragment>

    /**
     * Bundle key under which changeTripSelections is saved in onSaveInstanceState and read back in
     * onCreate.
     */
    private val KEY_CHANGE_TRIP_SELECTIONS = "Key_ChangeTripSelections"

    private val TAG = "ChangeTripActivity"

    /**
     * One instance is shared with every view model and with ChangeTripScreen, so an error raised
     * in any step reaches the single popupNavigationRequest observer set up in onCreate.
     */
    private val errorDialogHelper = ErrorDialogHelper()

    /**
     * The same object is handed to all four view models, so a selection made in one step is
     * visible to the others. It is also saved and restored across recreation.
     */
    private lateinit var changeTripSelections: ChangeTripSelections
    /**
     * These three are assigned only inside setContent, so touching them before the first
     * composition throws UninitializedPropertyAccessException.
     */
    lateinit var navController: NavHostController
    lateinit var bottomSheetScaffoldState: BottomSheetScaffoldState
    lateinit var scope: CoroutineScope

    lateinit var viewModel: ChangeTripViewModel
    lateinit var flightSearchViewModel: ChangeTripFlightSearchViewModel
    lateinit var chooseClassViewModel: ChangeTripChooseClassViewModel
    lateinit var tripSummaryViewModel: ChangeTripSummaryViewModel

    override fun supportFragmentInjector(): AndroidInjector<Fragment> = dispatchingAndroidInjector

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Each view model is scoped to this activity, so the same instance comes back after a
        // configuration change. The shared selections and helper are injected into them again
        // every time onCreate runs.
        viewModel = ViewModelProvider(this, viewModelFactory)[ChangeTripViewModel::class.java]
        chooseClassViewModel = ViewModelProvider(this, viewModelFactory)[ChangeTripChooseClassViewModel::class.java]
        flightSearchViewModel = ViewModelProvider(this, viewModelFactory)[ChangeTripFlightSearchViewModel::class.java]
        tripSummaryViewModel = ViewModelProvider(this, viewModelFactory)[ChangeTripSummaryViewModel::class.java]
        // Restores the selections after recreation; on a first launch it starts with a new, empty
        // ChangeTripSelections.
        changeTripSelections = savedInstanceState?.getParcelable(KEY_CHANGE_TRIP_SELECTIONS) ?: ChangeTripSelections()
        viewModel.setChangeTripSelections(changeTripSelections)
        viewModel.setErrorDialogHelper(errorDialogHelper)
        flightSearchViewModel.setChangeTripSelections(changeTripSelections)
        flightSearchViewModel.errorDialogHelper = errorDialogHelper
        flightSearchViewModel.itineraryUiModel.searchType = ItineraryUiModel.ItinerarySearchType.REVENUE
        chooseClassViewModel.setChangeTripSelections(changeTripSelections)
        chooseClassViewModel.errorDialogHelper = errorDialogHelper
        tripSummaryViewModel.setChangeTripSelections(changeTripSelections)
        tripSummaryViewModel.errorDialogHelper = errorDialogHelper

        // Must run after the view models are assigned, because it writes into them. If it calls
        // finish(), the rest of onCreate still runs.
        intent.extras?.let { parseExtras(it) }
        // Gives the sheet empty placeholder content before the first composition.
        setDefaultBottomSheet()
        // The remember calls keep the same controller, scaffold state and scope across
        // recompositions, so reassigning the fields on each composition does not replace them.
        setContent {
            navController = rememberNavController()
            bottomSheetScaffoldState = rememberBottomSheetScaffoldState(
                bottomSheetState = rememberBottomSheetState(BottomSheetValue.Collapsed)
            )
            scope = rememberCoroutineScope()
            ChangeTripScreen(
                viewModel,
                errorDialogHelper.errorDialogModel,
                flightSearchViewModel,
                chooseClassViewModel,
                tripSummaryViewModel,
                navController,
                this,
                bottomSheetScaffoldState
            )
        }

        // When a deep link is emitted, the flow is handed to ManageTripUtils with the link's url
        // and params, and this activity closes.
        viewModel.deepLink.observe(this) { deepLink: NativeIneligibleDeepLink ->
            ManageTripUtils.instance.showChangeTripDeepLinkFlow(deepLink.url, deepLink.params)
            finish()
        }

        // Maps each popup button's navigation request to an action. Some go back to an earlier
        // step in this flow, others leave the activity. Any type not listed here just finishes.
        errorDialogHelper.popupNavigationRequest.observe(this) {
            when (it) {
                is PopupNavigation.CONTACT_AMERICAN -> {
                    val intent = Intent(this, ContactAAActivity::class.java)
                    startActivity(intent)
                    finish()
                }
                is PopupNavigation.FLIGHT_CARD -> {
                    finish()
                }
                is PopupNavigation.CHOOSE_FLIGHTS -> {
                    BackstackHelper.navigateBackTo(navController, BackstackHelper.BackstackDestination.CHOOSE_FLIGHTS())
                }
                is PopupNavigation.UPDATE_DETAILS -> {
                    // Class choices are cleared before returning to the update-details step, so
                    // earlier picks do not carry into the new search.
                    changeTripSelections.clearClassSelections()
                    BackstackHelper.navigateBackTo(navController, BackstackHelper.BackstackDestination.UPDATE_DETAILS())
                }
                is PopupNavigation.WEB -> {
                    // Unlike the deepLink observer, this path adds the EXPERIMENT suffix to the
                    // url before handing it off.
                    ManageTripUtils.instance.showChangeTripDeepLinkFlow(it.url + EXPERIMENT, it.params)
                    finish()
                }
                else -> finish()
            }
        }
    }

    /**
     * Single entry point for navigation requests from the Compose screens, dispatching each
     * Navigate subtype to its handler.
     */
    override fun onNavigate(navigate: Navigate) {
        when (navigate) {
            is Navigate.Back -> onBackPressed()
            is Navigate.NearbyAirport -> onGpsClick(navigate.isOrigin, navigate.position)
            is Navigate.AirportList -> showAirportList(navigate.isOrigin, navigate.position)
            is Navigate.Calendar -> showCalendar(navigate.position, navigate.date)
            is Navigate.Sort -> showSort()
            is Navigate.Details -> showDetails(navigate.changeTripItineraryUiModel)
            is Navigate.SeatsAvailability -> showSeatsAvailability(navigate.sliceHash)
            is Navigate.BagAndOptionalFees -> {
                // If no link holder or string value exists for this MobileLink, nothing is opened.
                MobileLinksManager.getMobileLinkHolder(MobileLink.BAG_AND_OPTIONAL_SERVICE_FEES)?.stringValue?.let {
                    NavUtils.startActivity("com.aa.android.action.webview", bundleOf("com.aa.android.uri" to it))
                }
            }
        }
    }

    /**
     * All four view models are cleared on every back press, even when the press only closes the
     * sheet. An expanded sheet is collapsed and reset first. Otherwise one nav destination is
     * popped, and at the root the activity finishes with RESULT_OK.
     */
    override fun onBackPressed() {
        viewModel.clear()
        flightSearchViewModel.clear()
        chooseClassViewModel.clear()
        tripSummaryViewModel.clear()
        if (bottomSheetScaffoldState.bottomSheetState.isExpanded) {
            // collapse() is a suspend call, so it runs in the composition's coroutine scope.
            scope.launch {
                setDefaultBottomSheet()
                bottomSheetScaffoldState.bottomSheetState.collapse()
            }
        } else {
            if (navController.previousBackStackEntry != null) {
                navController.popBackStack()
            } else {
                setResult(Activity.RESULT_OK)
                finish()
            }
        }
    }

    /**
     * Only the selections are saved. Other view model state is restored because the view models
     * themselves are retained.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable(KEY_CHANGE_TRIP_SELECTIONS, changeTripSelections)
    }

    /**
     * 808 and 809 match the request codes put into the airport search and calendar bundles. A null
     * result or missing extras is ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            808 -> {
                val extras = data?.extras
                if (extras != null) {
                    viewModel.parseAirportSearchExtras(extras)
                }
            }
            809 -> {
                val extras = data?.extras
                if (extras != null) {
                    viewModel.parseCalendarExtras(extras)
                }
            }
        }
    }

    // Check for location permissions, if true, get nearby airports
    // If false, request them
    private fun onGpsClick(isOrigin: Boolean, position: Int) {
        if (!viewModel.hasLocationPermissions(this)) {
            viewModel.requestLocationPermissions(this, isOrigin)
        } else {
            viewModel.getAirportForLocation(isOrigin, position)
        }
    }

    /**
     * The change-trip flag and position go with the request, and request code 808 sends the chosen
     * airport back to onActivityResult.
     */
    private fun showAirportList(isOrigin: Boolean, position: Int) {
        val bundle = Bundle()
        bundle.putBoolean("com.aa.android.from_airport", isOrigin)
        bundle.putBoolean("com.aa.android.is_change_trip_flow", true)
        bundle.putInt("com.aa.android.change_trip_position", position)
        bundle.putInt("com.aa.android.request_code", 808)
        NavUtils.startActivity("com.aa.android.action.airport_search", bundle)
    }

    private fun showCalendar(position: Int, date: LocalDate) {
        val bundle = Bundle()
        bundle.putString("com.aa.android.title", getString(R.string.calendar_header))
        bundle.putInt("com.aa.android.calendar_mode", 0)
        // Converts to midnight of the chosen day in the device's time zone. On a device at UTC-5,
        // for example, the epoch millis fall 5 hours after UTC midnight of that day.
        val instant = date.atStartOfDay(ZoneId.systemDefault()).toInstant()
        val time = instant.toEpochMilli()
        val calendarDate = Date(time)

        bundle.putSerializable("aa:depart_date", calendarDate)
        bundle.putBoolean("com.aa.android.is_change_trip_flow", true)
        bundle.putInt("com.aa.android.change_trip_position", position)
        // Request code 809 sends the picked date back to onActivityResult.
        bundle.putInt("com.aa.android.request_code", 809)
        NavUtils.startActivity("com.aa.android.action.calendar", bundle)
    }

    /**
     * Unlike seats availability, this sheet allows drag gestures. Because scaffoldStateListener
     * toggles the sheet, calling this while the sheet is already expanded collapses it and resets
     * its content to the default.
     */
    private fun showDetails(model: ChangeTripItineraryUiModel) {
        viewModel.setSheetGesturesEnabled(true)
        viewModel.setSheetContent {
            ChangeTripBottomSheet(
                title = stringResource(id = R.string.change_trip_details_title),
                onCloseClicked = { scaffoldStateListener() }
            ) {
                SliceDetailScreen(sliceDetailUiModel = model.sliceDetailUiModel)
            }
        }
        scaffoldStateListener()
    }

    /**
     * If no solution list exists for the slice hash, nothing is shown. Otherwise sheet gestures
     * are turned off, the sheet shows the converted seat data in a fragment, and the sheet is
     * toggled.
     */
    private fun showSeatsAvailability(sliceHash: String) {
        val solutionList = flightSearchViewModel.getSolutionList(sliceHash)
        if (solutionList != null) {
            viewModel.setSheetGesturesEnabled(false)
            viewModel.setSheetContent {
                ChangeTripBottomSheet(
                    title = stringResource(id = R.string.seats_availability_title),
                    onCloseClicked = { scaffoldStateListener() }
                ) {
                    ComposeFragment(fragment = SeatsAvailabilityFragment.newInstance(SeatsDataConverter.convertSolutionList(solutionList)), modifier = Modifier.fillMaxSize())
                }
            }
            scaffoldStateListener()
        }
    }

    /**
     * On API 33 and later, the typed getParcelable overload is used; older versions use the
     * untyped form. The analytics are set even when a name is missing. Only flightSearch, summary
     * and the main view model get all three values; chooseClassViewModel gets only the record
     * locator.
     */
    fun parseExtras(extras: Bundle) {
        val recordLocator = extras.getString("com.aa.android.pnr")
        val firstName = extras.getString("com.aa.android.firstName")
        val lastName = extras.getString("com.aa.android.lastName")
        viewModel.setChangeTripAnalytics(
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                extras.getParcelable(KEY_CHANGE_TRIP_ANALYTICS, ChangeTripAnalytics::class.java)
            } else {
                extras.getParcelable(KEY_CHANGE_TRIP_ANALYTICS)
            }
        )
        if (recordLocator == null || firstName == null || lastName == null) {
            finish()
        } else {
            viewModel.recordLocator = recordLocator
            viewModel.firstName = firstName
            viewModel.lastName = lastName
            flightSearchViewModel.recordLocator = recordLocator
            flightSearchViewModel.firstName = firstName
            flightSearchViewModel.lastName = lastName
            chooseClassViewModel.recordLocator = recordLocator
            tripSummaryViewModel.lastName = lastName
            tripSummaryViewModel.firstName = firstName
            tripSummaryViewModel.recordLocator = recordLocator
        }
    }

    /**
     * Toggles the sheet: a collapsed sheet expands with whatever content is set, and any other
     * state collapses it and restores the empty default content. This is also the close action of
     * every sheet built here.
     */
    fun scaffoldStateListener() {
        scope.launch {
            if (bottomSheetScaffoldState.bottomSheetState.isCollapsed) {
                bottomSheetScaffoldState.bottomSheetState.expand()
            } else {
                setDefaultBottomSheet()
                bottomSheetScaffoldState.bottomSheetState.collapse()
            }
        }
    }

    /**
     * Only sets a flag on the flight search view model; nothing else happens here.
     */
    private fun showSort() {
        flightSearchViewModel.showSort = true
    }

    /**
     * The placeholder sheet has an empty title and an empty body, but its close button still
     * toggles the sheet.
     */
    private fun setDefaultBottomSheet() {
        viewModel.setSheetContent {
            ChangeTripBottomSheet(
                title = "",
                onCloseClicked = { scaffoldStateListener() }
            ) {}
        }
    }
}
