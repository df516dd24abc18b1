/*
 * Coordinates change-trip state inside one view model. The eligibility response fills the shared
 * selections, the flight list and the eligibility UI model. Picked slices seed the update-details
 * UI model with their routes and dates, and results from the airport, calendar and nearby-airport
 * screens then edit that model by slice position. onDetailsUpdated copies those edits into the
 * selections, and onClassSelected walks the chosen slices in order to route the flow.
 * setChangeTripSelections must run before any method that reads the selections, and
 * setErrorDialogHelper must run before retrieveEligibility, because both fields are lateinit.
 */
package com.aa.android.changetrip

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.aa.android.aabase.util.DebugLog
import com.aa.android.analytics.util.AnalyticsUtil
import com.aa.android.authentication.UserManager
import com.aa.android.changetrip.model.ChangeTripAnalytics
import com.aa.android.changetrip.model.EligibilityUiModel
import com.aa.android.changetrip.model.ErrorDialogHelper
import com.aa.android.changetrip.model.NativeIneligibleDeepLink
import com.aa.android.changetrip.model.UpdateDetailsUiModel
import com.aa.android.changetrip.ui.ChangeTripNavDestinations
import com.aa.android.changetrip.viewmodel.ChangeTripSelections
import com.aa.android.compose_ui.ui.general.TopBarUiModel
import com.aa.android.compose_ui.ui.manage.changetrip.FlightDetails
import com.aa.android.flightinfo.search.view.NearbyAirportProvider
import com.aa.android.flightinfo.search.view.NearbyAirportResponse
import com.aa.data2.entity.manage.changetrip.ChangeTripEligibilityResponse
import com.aa.data2.manage.ManageTripRepository
import com.aa.dataretrieval2.DataResponse
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import java.time.LocalDate
import java.time.ZoneId
import java.util.Date
import javax.inject.Inject

/**
 * Drives the change-trip flow: checks which flights may be changed, keeps the flights the user
 * picked with their new airports and dates, the top bar and the bottom sheet. The flight search,
 * class and summary steps have their own view models; all of them share [ChangeTripSelections].
 * recordLocator, firstName and lastName must be set before [retrieveEligibility].
 */
class ChangeTripViewModel @Inject constructor(
    private val repository: ManageTripRepository,
    private val nearbyAirportProvider: NearbyAirportProvider,
) : ViewModel() {

    /**
     * The bundle keys match the extras read and written by the airport search and calendar
     * screens. The two request codes let the permission result tell whether the origin field or
     * the destination field asked for location.
     */
    companion object {
        private const val TAG = "ChangeTripViewModel"
        private const val KEY_AIRPORT_CODE = "com.aa.android.airport_code"
        private const val KEY_FROM_AIRPORT = "com.aa.android.from_airport"
        private const val KEY_POSITION = "com.aa.android.change_trip_position"
        private const val KEY_DEPART_DATE = "aa:depart_date"
        const val REQUEST_LOCATION_ORIGIN = 810
        const val REQUEST_LOCATION_DESTINATION = 811
    }

    /**
     * These are read only when retrieveEligibility builds its request; reading one before it is
     * assigned throws UninitializedPropertyAccessException.
     */
    lateinit var recordLocator: String
    lateinit var firstName: String
    lateinit var lastName: String

    private lateinit var changeTripSelections: ChangeTripSelections
    private lateinit var errorDialogHelper: ErrorDialogHelper
    private val disposables = CompositeDisposable()

    /**
     * Optional; when it is null, the screen tracking data holds only the channel and page name.
     */
    private var _changeTripAnalytics: ChangeTripAnalytics? = null
    val changeTripAnalytics: ChangeTripAnalytics?
        get() = _changeTripAnalytics

    val topBarUiModel = TopBarUiModel()
    val eligibilityUiModel = EligibilityUiModel()
    val updateDetailsUiModel = UpdateDetailsUiModel()

    /**
     * The flights the user may change, as offered on the update details screen.
     */
    val allFlights: MutableList<FlightDetails> = mutableStateListOf()

    private val _deepLink = MutableLiveData<NativeIneligibleDeepLink>()

    /**
     * Set when the trip cannot be changed in the app and must continue on the web.
     */
    val deepLink: LiveData<NativeIneligibleDeepLink>
        get() = _deepLink

    /**
     * Held in Compose state, so assigning new content recomposes whatever reads sheetContent.
     */
    private var _sheetContent by mutableStateOf<@Composable () -> Unit>({})
    val sheetContent: @Composable () -> Unit
        get() = _sheetContent

    private var _sheetGesturesEnabled by mutableStateOf(true)
    val sheetGesturesEnabled: Boolean
        get() = _sheetGesturesEnabled

    fun setChangeTripSelections(changeTripSelections: ChangeTripSelections) {
        this.changeTripSelections = changeTripSelections
    }

    fun setErrorDialogHelper(errorDialogHelper: ErrorDialogHelper) {
        this.errorDialogHelper = errorDialogHelper
    }

    fun setChangeTripAnalytics(changeTripAnalytics: ChangeTripAnalytics?) {
        _changeTripAnalytics = changeTripAnalytics
    }

    fun setSheetContent(content: @Composable () -> Unit) {
        _sheetContent = content
    }

    fun setSheetGesturesEnabled(enabled: Boolean) {
        _sheetGesturesEnabled = enabled
    }

    // top bar

    /**
     * Shows [title], or for a search step the searched route of [sliceIndex] ("DFW - LAX").
     */
    fun setTopBarTitle(title: String? = null, sliceIndex: Int? = null) {
        // An explicit title wins and clears the composable title, so a route title left over from
        // an earlier search step is dropped.
        if (title != null) {
            topBarUiModel.stringTitle = title
            topBarUiModel.composableTitle = null
            return
        }
        // The route comes from the user's entered flight if there is one, else the booked one, so
        // the title follows route edits. A null or unknown slice index leaves both titles empty.
        val details = sliceIndex?.let { changeTripSelections.getFlightSearchDetails(it) }
        topBarUiModel.stringTitle = ""
        topBarUiModel.composableTitle = if (details != null) {
            val route = "${details.origin} - ${details.destination}"
            @Composable { Text(text = route) }
        } else {
            null
        }
    }

    // eligibility

    fun retrieveEligibility() {
        // Loading is set before subscribing, so the indicator shows even before the repository
        // emits anything.
        eligibilityUiModel.setLoading(true)
        disposables.add(
            repository.getChangeTripEligibility(recordLocator, firstName, lastName, UserManager.isLoggedIn)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    when (response) {
                        is DataResponse.Success -> onEligibility(response.value)
                        is DataResponse.Error -> {
                            eligibilityUiModel.setLoading(false)
                            // An error response may still carry an eligibility body with a server
                            // popup. Only when it has none is the generic error dialog shown.
                            val popup = (response.errorObject as? ChangeTripEligibilityResponse)?.errorPopUpContent
                            if (popup != null) {
                                errorDialogHelper.raisePopupDialog(popup)
                            } else {
                                errorDialogHelper.raiseErrorDialog()
                            }
                        }
                        is DataResponse.Loading -> eligibilityUiModel.setLoading(true)
                    }
                }, {
                    // Stream failures, as distinct from Error responses, end loading and show the
                    // generic dialog.
                    eligibilityUiModel.setLoading(false)
                    errorDialogHelper.raiseErrorDialog()
                })
        )
    }

    private fun onEligibility(response: ChangeTripEligibilityResponse) {
        eligibilityUiModel.setLoading(false)
        // A popup does not stop processing: a deep link or change info in the same response still
        // applies afterwards.
        response.errorPopUpContent?.let { errorDialogHelper.raisePopupDialog(it) }
        // A deep link ends handling here. No flights, callouts or display flag are set, and
        // observers of deepLink continue the change on the web.
        response.changeTripDeepLink?.let {
            _deepLink.value = NativeIneligibleDeepLink(it.url, it.changeTripDeepLinkPostParams)
            return
        }
        // Without eligibility info, loading stops but the content is never marked for display.
        val info = response.changeTripEligibilityInfo ?: return
        info.nativeChangeTripInfo?.let { native ->
            val flights = native.slices.orEmpty()
                .filter { it.flown != true }
                .map { FlightDetails.fromFlightInfo(it) }
            // Only slices with flown == true are dropped, so a null flown counts as not flown. The
            // same filtered list goes to the shared selections, the screen list and the UI model.
            changeTripSelections.setEligibleFlights(flights)
            changeTripSelections.passengerIds = native.passengerIds
            // Cleared first so that a repeated eligibility call replaces the list instead of
            // appending to it.
            allFlights.clear()
            allFlights.addAll(flights)
            eligibilityUiModel.setFlightDetails(flights)
            // With a single flight there is nothing to choose; it is selected and the flow goes
            // straight to its details.
            if (flights.size == 1) {
                // Clearing first drops picks from any earlier run, leaving exactly this one flight
                // selected.
                clearSelectedFlights()
                selectFlightToChange(flights.first().sliceIndex)
                eligibilityUiModel.setSkipChooseFlights(true)
            }
        }
        // Callouts and the display flag are set even when there is no native change info, so the
        // screen still shows its messages.
        eligibilityUiModel.setFlightSelectionCallouts(info.flightSelectionCallouts.orEmpty())
        updateDetailsUiModel.setEditTripCallouts(info.editTripCallouts.orEmpty())
        eligibilityUiModel.setDisplayContent(true)
    }

    // flight choice

    val selectedSliceIndexes: MutableList<Int>
        get() = changeTripSelections.selectedSliceIndexes

    /**
     * Class picks are cleared together with the slice list, because they were made for searches of
     * the earlier choice.
     */
    fun clearSelectedFlights() {
        changeTripSelections.selectedSliceIndexes.clear()
        changeTripSelections.clearClassSelections()
    }

    /**
     * Adds a slice to change and seeds its update details with the booked route and date.
     */
    fun selectFlightToChange(sliceIndex: Int) {
        // Duplicates are ignored and the list is re-sorted after each add, so selecting slice 2
        // and then slice 0 gives [0, 2].
        if (!changeTripSelections.selectedSliceIndexes.contains(sliceIndex)) {
            changeTripSelections.selectedSliceIndexes.add(sliceIndex)
            changeTripSelections.selectedSliceIndexes.sort()
        }
        // Seeding runs on every call, so selecting a slice again resets any airports or date
        // edited for it back to its searched details.
        changeTripSelections.getFlightSearchDetails(sliceIndex)?.let { details ->
            updateDetailsUiModel.updateCityToSearch(sliceIndex, Pair(details.origin, details.destination))
            updateDetailsUiModel.updateCalendarDate(sliceIndex, details.departDate)
        }
    }

    // update details

    /**
     * Takes the airport picked on the airport search screen for one flight.
     */
    fun parseAirportSearchExtras(extras: Bundle) {
        // A missing code, or a position absent from the bundle (defaulting to -1), leaves the
        // details unchanged.
        val code = extras.getString(KEY_AIRPORT_CODE) ?: return
        val position = extras.getInt(KEY_POSITION, -1)
        if (position < 0) return
        // A missing from-airport flag counts as an origin pick.
        setAirport(position, extras.getBoolean(KEY_FROM_AIRPORT, true), code)
    }

    /**
     * Takes the date picked on the calendar screen for one flight.
     */
    fun parseCalendarExtras(extras: Bundle) {
        // A missing or non-Date value is ignored. The instant becomes a LocalDate in the device's
        // time zone, so the day depends on that zone.
        val date = extras.getSerializable(KEY_DEPART_DATE) as? Date ?: return
        val position = extras.getInt(KEY_POSITION, -1)
        if (position < 0) return
        updateDetailsUiModel.updateCalendarDate(position, date.toInstant().atZone(ZoneId.systemDefault()).toLocalDate())
    }

    private fun setAirport(position: Int, isOrigin: Boolean, code: String) {
        // Starts from the route being edited, else the searched route, else two empty codes, then
        // replaces only one end. For example, a destination pick of ORD on DFW-LAX gives DFW-ORD.
        val current = updateDetailsUiModel.observeCitiesToSearch()[position]
            ?: changeTripSelections.getFlightSearchDetails(position)?.let { Pair(it.origin, it.destination) }
            ?: Pair("", "")
        updateDetailsUiModel.updateCityToSearch(
            position,
            if (isOrigin) current.copy(first = code) else current.copy(second = code)
        )
    }

    /**
     * Either precise or approximate location is enough.
     */
    fun hasLocationPermissions(context: Context): Boolean =
        ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
            ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED

    fun requestLocationPermissions(activity: Activity, isOrigin: Boolean) {
        // The answer arrives in the activity's permission callback with the origin or destination
        // request code.
        ActivityCompat.requestPermissions(
            activity,
            arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION),
            if (isOrigin) REQUEST_LOCATION_ORIGIN else REQUEST_LOCATION_DESTINATION
        )
    }

    /**
     * Fills the origin or destination of one flight with the airport nearest the user.
     */
    fun getAirportForLocation(isOrigin: Boolean, position: Int) {
        // Only the first airport of an AirportFound response is used. Any other response changes
        // nothing, and errors are only logged.
        disposables.add(
            nearbyAirportProvider.getNearbyAirport()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    if (response is NearbyAirportResponse.AirportFound) {
                        response.airports.firstOrNull()?.let { setAirport(position, isOrigin, it.code) }
                    }
                }, { DebugLog.e(TAG, "Nearby airport lookup failed", it) })
        )
    }

    /**
     * The chosen flights' dates must not go back in time from one flight to the next.
     */
    fun validateDates(): Boolean {
        // Slices are checked in index order, each using its entered date, else its searched date.
        // A slice with no date is skipped and does not reset the previous date.
        val dates = updateDetailsUiModel.observeCalendarDates()
        var previous: LocalDate? = null
        var valid = true
        changeTripSelections.selectedSliceIndexes.sorted().forEach { index ->
            val date = dates[index] ?: changeTripSelections.getFlightSearchDetails(index)?.departDate
            if (date != null) {
                // Equal dates pass. A later slice dated one day before an earlier one makes the
                // result false.
                if (previous != null && date.isBefore(previous)) {
                    valid = false
                }
                previous = date
            }
        }
        // The flag is written on every call, so a passing check clears an earlier date error.
        updateDetailsUiModel.setInvalidDates(!valid)
        return valid
    }

    /**
     * Stores the entered airports and dates as the new flights to search; earlier flight picks
     * no longer apply.
     */
    fun onDetailsUpdated() {
        // For each chosen slice, every field falls back to the booked flight, not to earlier saved
        // new details. A chosen index with no eligible flight is skipped.
        val cities = updateDetailsUiModel.observeCitiesToSearch()
        val dates = updateDetailsUiModel.observeCalendarDates()
        changeTripSelections.selectedSliceIndexes.forEach { index ->
            val booked = changeTripSelections.getEligibleFlights().firstOrNull { it.sliceIndex == index } ?: return@forEach
            val route = cities[index]
            changeTripSelections.setNewFlightDetails(
                index,
                booked.copy(
                    origin = route?.first ?: booked.origin,
                    destination = route?.second ?: booked.destination,
                    departDate = dates[index] ?: booked.departDate,
                )
            )
        }
        // Class picks are dropped because they were made for the old routes and dates.
        changeTripSelections.clearClassSelections()
    }

    // class choice

    /**
     * Keeps the flight and class picked for one slice.
     *
     * @return the route of the next step: the search of the next chosen slice, or the trip
     * summary after the last one
     */
    fun onClassSelected(
        sliceIndex: Int,
        sliceHash: String,
        cacheKey: String,
        solutionId: String,
        cabinTitle: String?,
    ): String {
        changeTripSelections.setSelection(
            sliceIndex,
            ChangeTripSelections.SelectionInfo(solutionId, sliceHash, cacheKey, cabinTitle)
        )
        // The next slice is the smallest chosen index above this one. With [0, 2] chosen, a pick
        // on 0 routes to the search for 2, and a pick on 2 routes to the summary using slice 2's
        // keys.
        val next = changeTripSelections.selectedSliceIndexes.sorted().firstOrNull { it > sliceIndex }
        return if (next != null) {
            ChangeTripNavDestinations.searchResultsRoute(next)
        } else {
            ChangeTripNavDestinations.tripSummaryRoute(cacheKey, sliceHash, solutionId)
        }
    }

    // analytics

    fun getTrackScreenAnalyticsData(pageName: AnalyticsUtil.AmrPageName): Map<String, Any> {
        val data = mutableMapOf<String, Any>(
            "amr.channel" to AnalyticsUtil.AmrChannel.CHANGE_RES.value,
            "amr.page_name" to pageName.value,
        )
        // PNR fields are added only when both the analytics object and its pnrInfo are present.
        changeTripAnalytics?.pnrInfo?.let { data.putAll(AnalyticsUtil.getAnalyticsPnrInfo(it)) }
        return data
    }

    /**
     * Stops pending requests; the view model stays usable.
     */
    fun clear() {
        // Delegates to onCleared, which clears rather than disposes the set, so later requests can
        // still be added.
        onCleared()
    }

    /**
     * Only the Rx subscriptions are cleared; the UI models and the shared selections keep their
     * state.
     */
    override fun onCleared() {
        disposables.clear()
    }
}
