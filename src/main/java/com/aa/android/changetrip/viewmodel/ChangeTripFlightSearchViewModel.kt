/*
 * Fetches the replacement flight options for one slice (leg) of a trip being changed, keeps each
 * slice's FlightListInfo keyed by slice index, and turns the solutions into ItinerarySliceUi cards
 * sorted by the chosen SortType. retrieveFlights drives the flow: it fills the search header,
 * calls the repository and, on success, caches the list, builds the header items and calls
 * sortAndDisplay to publish the cards to itineraryUiModel. Later lookups (sortBy,
 * getSelectionModel, getPreviousSelectionModels, getSolutionList) read only that cache.
 * recordLocator, firstName, lastName, errorDialogHelper and setChangeTripSelections must all be
 * set before retrieveFlights runs, or the lateinit reads throw.
 */
package com.aa.android.changetrip.viewmodel

import androidx.annotation.VisibleForTesting
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import com.aa.android.R
import com.aa.android.aabase.util.TimeUtils
import com.aa.android.analytics.util.AnalyticsUtil
import com.aa.android.changetrip.model.ErrorDialogHelper
import com.aa.android.changetrip.util.ChangeTripDataUtil
import com.aa.android.compose_ui.ui.booking.CabinUiModel
import com.aa.android.compose_ui.ui.booking.ChangeTripSearchHeaderItem
import com.aa.android.compose_ui.ui.booking.ChangeTripSearchHeaderUiModel
import com.aa.android.compose_ui.ui.booking.ItinerarySliceUi
import com.aa.android.compose_ui.ui.booking.ItineraryUiModel
import com.aa.android.compose_ui.ui.booking.LegDetailUiModel
import com.aa.android.compose_ui.ui.booking.PerformanceState
import com.aa.android.compose_ui.ui.booking.SliceDetailUiModel
import com.aa.android.compose_ui.ui.changetrip.ChangeTripItineraryUiModel
import com.aa.android.compose_ui.ui.general.AADialogUiModel
import com.aa.android.compose_ui.ui.general.Dialogs
import com.aa.android.compose_ui.ui.manage.changetrip.FlightDetails
import com.aa.android.compose_ui.ui.theme.AileronColorType
import com.aa.android.event.Screen
import com.aa.android.network.exceptions.ExceptionUtils
import com.aa.data2.entity.manage.PopupContent
import com.aa.data2.entity.manage.changetrip.ChangeTripFlightsRequest
import com.aa.data2.entity.manage.changetrip.ChangeTripFlightsResponse
import com.aa.data2.entity.manage.changetrip.ChangeTripSegment
import com.aa.data2.entity.manage.changetrip.FlightListInfo
import com.aa.data2.entity.manage.changetrip.SliceInfo
import com.aa.data2.entity.manage.changetrip.SolutionList
import com.aa.data2.entity.manage.changetrip.TripHeader
import com.aa.data2.manage.ManageTripRepository
import com.aa.dataretrieval2.DataResponse
import com.aa.util2.data.DateUtil
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.subjects.BehaviorSubject
import javax.inject.Inject
import kotlin.comparisons.compareBy

class ChangeTripFlightSearchViewModel @Inject constructor(
    val repository: ManageTripRepository
) : ViewModel() {

    /**
     * Sent to the repository with every flight search; reading it before assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var recordLocator: String
    lateinit var firstName: String
    lateinit var lastName: String
    private val disposables = CompositeDisposable()
    /**
     * Supplied through setChangeTripSelections; every method that reads it throws until that call
     * has been made.
     */
    private lateinit var changeTripSelections: ChangeTripSelections
    // Keep track of the flight list info from the data
    private val flightListInfoMap = mutableMapOf<Int, FlightListInfo>()
    /**
     * Mutated in place by retrieveFlights: departDate and title before the request, previousTrip
     * and changeFee after a successful response.
     */
    val changeTripSearchHeaderUiModel = ChangeTripSearchHeaderUiModel()
    /**
     * Assigned only when a successful response carries bookAtTheAirportPopUpContent, and read by
     * showBookAtAirportPopUpContent.
     */
    private lateinit var popupContent: PopupContent
    /**
     * Starts with five loading placeholders, so the list shows skeleton cards until the first
     * successful response replaces them.
     */
    val itineraryUiModel = ItineraryUiModel(
        itinerarySliceUiItems = listOf(
            ItinerarySliceUi.loadingItem(),
            ItinerarySliceUi.loadingItem(),
            ItinerarySliceUi.loadingItem(),
            ItinerarySliceUi.loadingItem(),
            ItinerarySliceUi.loadingItem(),
        ),
        callouts = emptyList()
    )

    /**
     * Compose state for the sort picker; sortBy sets it back to false.
     */
    var showSort by mutableStateOf(false)
    /**
     * A null value means no dialog; the dialog built in showBookAtAirportPopUpContent resets this
     * to null from each button and on cancel.
     */
    var showDialog by mutableStateOf<AADialogUiModel?>(null)
    /**
     * Created with no initial value, so value is null until sortBy is first called;
     * retrieveFlights then falls back to RELEVANCE. The last choice carries over to later slices.
     */
    val sortType = BehaviorSubject.create<SortType>()
    lateinit var errorDialogHelper: ErrorDialogHelper

    fun setChangeTripSelections(changeTripSelections: ChangeTripSelections) {
        this.changeTripSelections = changeTripSelections
    }

    /**
     * Drops selections and cached flight lists for this slice and every later one. For example,
     * cached keys {0, 1, 2} with sliceIndex 1 leave only {0}, so lookups for slices 1 and 2 return
     * null until they are searched again.
     */
    fun clearSelections(sliceIndex: Int) {
        changeTripSelections.removeSelections(sliceIndex)

        // clear any flight data at or after the slice index
        flightListInfoMap.entries.removeIf {
            it.key >= sliceIndex
        }
    }

    /**
     * Copies the header fields, turning the amount into its string form. Only the first entry of
     * linkInfo is used; when the list is empty, the link fields keep whatever defaults
     * ChangeTripSearchHeaderItem gives them.
     */
    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    fun createHeaderItem(tripHeader: TripHeader): ChangeTripSearchHeaderItem {
        val item = ChangeTripSearchHeaderItem().apply {
            headerText = tripHeader.headerText
            currencySymbol = tripHeader.currencyTotal.currencySymbol
            currencyCode = tripHeader.currencyTotal.currencyCode
            total = tripHeader.currencyTotal.amount.toString()
            displayText = tripHeader.displayText
        }

        tripHeader.linkInfo.firstOrNull()?.let {
            item.linkText = it.linkText
            item.linkUrl = it.url
            item.webviewTitle = it.title
        }

        return item
    }

    /**
     * Builds one card per solution in the order given, so callers must sort first. Every card's
     * model shares the same cacheKey, and its solutionId is the solution's sliceHash, which
     * getChangeTripItineraryUiModel later uses to find the solution again.
     */
    @VisibleForTesting
    private fun convertFlightResponseToItinerarySliceUi(
        cacheKey: String,
        solutions: List<SolutionList>,
    ): List<ItinerarySliceUi> {
        val itinerarySlices: MutableList<ItinerarySliceUi> = mutableListOf()
        solutions.forEach { solution ->
            val sliceInfo: SliceInfo = solution.sliceInfo

            val changeTripItineraryUiModel = ChangeTripItineraryUiModel(
                solutionId = solution.sliceHash,
                cacheKey = cacheKey,
                itineraryHeader = ChangeTripDataUtil.createUiModel(solution.sliceInfo),
                sliceDetails = createSliceDetailUiModel(solution),
            )

            // amenityLabels may be null, in which case tags is null; otherwise each label gets the
            // INFORMATION color. travelTime is formatted from the total minutes passed as a
            // string.
            itinerarySlices.add(
                ItinerarySliceUi(
                    origin = sliceInfo.trueOrigin.airportCode,
                    originName = sliceInfo.trueOrigin.airportName,
                    destination = sliceInfo.trueDestination.airportCode,
                    destinationName = sliceInfo.trueDestination.airportName,
                    cardTitle = sliceInfo.changeTripTypeText,
                    price = sliceInfo.lowestPossibleFareText,
                    departureTime = sliceInfo.departureTime,
                    arrivalTime = sliceInfo.arrivalTime,
                    travelTime = TimeUtils.convertMinutesToHours(sliceInfo.totalDurationMinutes.toString()),
                    formattedStops = sliceInfo.stopText,
                    operationalDisclosure = sliceInfo.operationalDisclosure,
                    tags = sliceInfo.amenityLabels?.map { it to AileronColorType.INFORMATION },
                    alerts = sliceInfo.alerts.map { it.alertText },
                    model = changeTripItineraryUiModel,
                    positiveValue = sliceInfo.lowestPossibleFarePositive,
                    mustBookAtAirport = sliceInfo.bookAtAirport
                )
            )
        }

        return itinerarySlices
    }

    /**
     * Produces one LegDetailUiModel per segment of the solution's slice, plus the slice's three
     * view-details disclosures.
     */
    private fun createSliceDetailUiModel(
        solution: SolutionList
    ): SliceDetailUiModel {
        val segments: List<ChangeTripSegment> = solution.sliceInfo.segments

        val legsDetails: MutableList<LegDetailUiModel> = mutableListOf()

        for (segment in segments) {
            // Maps each known amenity name to an icon resource. An unrecognized name is reported
            // as a non-fatal exception and yields an empty text with icon 0, which still stays in
            // the list.
            val amenities: List<Pair<String, Int>> =
                segment.amenities.map { amenity: ChangeTripSegment.Amenity ->
                    val amenityIcon = when (amenity.name) {
                        "high-speed-wifi" -> R.drawable.ic_aileron_2_0_technology_wifi_high_speed
                        "personal-device" -> R.drawable.ic_aileron_2_0_technology_mobile_streaming
                        "usb" -> R.drawable.ic_aileron_2_0_technology_power_usb_alt
                        "wifi" -> R.drawable.ic_aileron_2_0_technology_wifi
                        "power" -> R.drawable.ic_aileron_2_0_technology_power_ac
                        "live-tv" -> R.drawable.ic_aileron_2_0_technology_live_tv
                        "apple-music" -> R.drawable.ic_aileron_2_0_amenities_apple_music
                        "in-seat-video" -> R.drawable.ic_aileron_1_0_routhappy_seatback
                        "lie-flat" -> R.drawable.ic_aileron_2_0_airport_seat_lie_flat
                        else -> {
                            ExceptionUtils.reportCrashlyticsNonFatalException(
                                IllegalArgumentException("Cannot find icon for amenity: ${amenity.name}"))
                            // The labeled return gives this element's value back to map, not from
                            // the whole function.
                            return@map "" to 0
                        }
                    }
                    amenity.displayText to amenityIcon
                }

            // SHOW needs both percentOnTime and percentLate; if either is null the leg gets
            // WARNING.
            val stateLegs = if (
                segment.onTimePerformance.percentOnTime != null
                && segment.onTimePerformance.percentLate != null
            ) {
                PerformanceState.SHOW
            } else {
                PerformanceState.WARNING
            }

            // One CabinUiModel per cabin detail, carrying the meals, booking code and cabin class
            // unchanged.
            val cabinDetails = segment.cabinDetails.map { cabinDetail: ChangeTripSegment.CabinDetail ->
                CabinUiModel(
                    name = cabinDetail.name,
                    mealValues = cabinDetail.meals,
                    bookingCode = cabinDetail.bookingCode,
                    classDescription = cabinDetail.cabinClass,
                )
            }

            // Titles are built by concatenation: carrier "XX" and flight number "123" give "XX
            // 123"; aircraft code "321" and name "Airbus" give "321-Airbus". The alerts come from
            // the slice, so each leg repeats the slice's alerts, and performanceCancelRate is
            // always null.
            val legDetail = LegDetailUiModel(
                flightNumberTitle = segment.aircraft.carrierCode + " " + segment.aircraft.flightNumber,
                aircraftTitle = segment.aircraft.code + "-" + segment.aircraft.name,
                originCode = segment.origin.airportCode,
                destinationCode = segment.destination.airportCode,
                departureDateTime = segment.departureTime,
                arrivalDateTime = segment.arrivalTime,
                durationInMinutes = TimeUtils.durationHoursMinutes(segment.durationMinutes),
                amenities = amenities,
                performanceAvailable = stateLegs,
                performanceOnTimeRate = segment.onTimePerformance.percentOnTime?.toString(),
                performanceLateRate = segment.onTimePerformance.percentLate?.toString(),
                performanceCancelRate = null,
                cabinModels = cabinDetails,
                connectionTime = TimeUtils.durationHoursMinutes(segment.connectionMinutes),
                operationalDisclosure = segment.operationalDisclosure,
                alerts = solution.sliceInfo.alerts.map { it.alertText },
            )

            legsDetails.add(legDetail)
        }

        val sliceDetailUiModel = SliceDetailUiModel(
            legDetailUiModels = legsDetails,
            disclaimer1 = solution.sliceInfo.viewDetailsDisclosures.performanceDateDisclosure,
            disclaimer2 = solution.sliceInfo.viewDetailsDisclosures.performanceDataDisclosure,
            disclaimer3 = solution.sliceInfo.viewDetailsDisclosures.amenitiesDisclosure,
        )

        return sliceDetailUiModel
    }

    /**
     * Returns each new flight's id mapped to its (origin, destination) pair; onEach is used only
     * for its side effect here.
     */
    fun cities(): Map<Int, Pair<String, String>> {
        val searchDetails = changeTripSelections.getNewFlightDetails()

        val m = mutableMapOf<Int, Pair<String, String>>()
        searchDetails.onEach { (id, details) ->
            m[id] = Pair(details.origin, details.destination)
        }
        return m
    }

    /**
     * Sets the header date and title at once, then requests the flights for sliceIndex, sending
     * the slice's earlier selection, if there is one, as previous-selection info.
     */
    fun retrieveFlights(sliceIndex: Int) {
        changeTripSearchHeaderUiModel.departDate =
            changeTripSelections.getFlightSearchDetails(sliceIndex)?.displayDate()

        changeTripSearchHeaderUiModel.title =
            changeTripSelections.getFlightSearchDetails(sliceIndex)?.label

        val previousSelectionInfo =
            changeTripSelections.getPreviousSelections(sliceIndex)?.let { selectionInfo ->
                ChangeTripFlightsRequest.PreviousSelectionInfo(
                    selectionInfo.solutionId.toInt(),
                    selectionInfo.sliceHash,
                    selectionInfo.cacheKey
                )
            }
        // Adding the subscription to disposables lets onCleared stop it; every emission is handled
        // in the first lambda and any thrown error in the second.
        val changeTripFlightDiposable = repository.getChangeTripFlights(
            changeTripSelections.checkEligibilityOnSearch,
            recordLocator,
            firstName,
            lastName,
            sliceIndex,
            changeTripSelections.getChangeTripFlightDetails(),
            previousSelectionInfo
        ).subscribe(
            {
                // The eligibility check is requested only until the first emission comes back;
                // later searches skip it.
                changeTripSelections.checkEligibilityOnSearch = false
                // Runs for every emission, Loading included, so the old list for this slice cannot
                // be sorted or looked up while a new one is on its way.
                flightListInfoMap.remove(sliceIndex)
                when (it) {
                    is DataResponse.Success -> {
                        // An error popup on a success is raised, but the flight list below is
                        // still processed.
                        it.value.errorPopUpContent?.let { popupErrorDialog ->
                            errorDialogHelper.raisePopupDialog(popupErrorDialog)
                        }
                        it.value.changeTripReshopInfo?.apply {
                            bookAtTheAirportPopUpContent?.let { popup ->
                                popupContent = popup
                            }
                            flightListInfo?.let { flightListInfo ->
                                flightListInfoMap[sliceIndex] = flightListInfo
                                changeTripSearchHeaderUiModel.previousTrip = createHeaderItem(flightListInfo.previousTripHeader)
                                changeTripSearchHeaderUiModel.changeFee =  createHeaderItem(flightListInfo.changeFeeHeader)
                                // Uses the last type chosen through sortBy, or RELEVANCE if none
                                // has been chosen yet.
                                sortAndDisplay(sortType.value ?: SortType.RELEVANCE, flightListInfo)
                            }
                        }
                    }
                    is DataResponse.Error -> {
                        val error = it.errorObject

                        // A typed error body with its own popup content shows that popup instead
                        // of the generic dialog.
                        if (error is ChangeTripFlightsResponse) {
                            if (error.errorPopUpContent != null) {
                                errorDialogHelper.raisePopupDialog(error.errorPopUpContent!!)
                                // Leaves the subscribe lambda so raiseErrorDialog below is not
                                // also called.
                                return@subscribe
                            }
                        }

                        errorDialogHelper.raiseErrorDialog()
                    }
                    is DataResponse.Loading -> {
                        showItineraryLoading()
                    }
                }
            },
            {
                errorDialogHelper.raiseErrorDialog()
            })
        disposables.add(changeTripFlightDiposable)
    }

    /**
     * Restores the same five skeleton cards as the initial model and clears the callouts.
     */
    private fun showItineraryLoading() {
        itineraryUiModel.setItineraryResults(
            listOf(
                ItinerarySliceUi.loadingItem(),
                ItinerarySliceUi.loadingItem(),
                ItinerarySliceUi.loadingItem(),
                ItinerarySliceUi.loadingItem(),
                ItinerarySliceUi.loadingItem(),
            ),
            emptyList()
        )
    }

    /**
     * Needs popupContent from an earlier successful response, or the read throws. Every button
     * only dismisses the dialog, and a button with null text gets an empty label.
     */
    fun showBookAtAirportPopUpContent() {
        showDialog = AADialogUiModel(
            buttonsOrientation = Dialogs.ButtonsOrientation.HORIZONTAL,
            state = AileronColorType.fromString(popupContent.type),
            title = popupContent.title,
            message = popupContent.message,
            buttons = popupContent.buttons?.map { button ->
                (button.text ?: "") to { showDialog = null }
            } ?: emptyList(),
            cancelRequest = { showDialog = null }
        )
    }

    /**
     * Each sort breaks ties with stop count, duration or departure time. Dates that fail to parse
     * become 0L, so they sort first in ascending orders and last in descending ones. For PRICE,
     * two equal fares put the one with fewer stops first, and equal stops then put the earlier
     * departure first.
     */
    private fun getSortComparator(type: SortType) = when (type) {
        SortType.DEPARTURE_EARLY_TO_LATE -> compareBy<SolutionList> {
            DateUtil.parseDate(it.sliceInfo.departureDate)?.toInstant()?.toEpochMilli() ?: 0L
        }.thenBy { it.sliceInfo.stopCount }
            .thenBy { it.sliceInfo.totalDurationMinutes }

        // Only the primary key is descending; the tie-breakers still put fewer stops and shorter
        // durations first.
        SortType.DEPARTURE_LATE_TO_EARLY -> compareByDescending<SolutionList> {
            DateUtil.parseDate(it.sliceInfo.departureDate)?.toInstant()?.toEpochMilli() ?: 0L
        }.thenBy { it.sliceInfo.stopCount }
            .thenBy { it.sliceInfo.totalDurationMinutes }

        SortType.PRICE -> compareBy<SolutionList> { it.sliceInfo.lowestPossibleFare }
            .thenBy { it.sliceInfo.stopCount }
            .thenBy { DateUtil.parseDate(it.sliceInfo.departureDate)?.toInstant()?.toEpochMilli() ?: 0L }
            .thenBy { it.sliceInfo.totalDurationMinutes }

        SortType.ARRIVAL_EARLY_TO_LATE -> compareBy<SolutionList> {
            DateUtil.parseDate(it.sliceInfo.arrivalDate)?.toInstant()?.toEpochMilli() ?: 0L
        }.thenBy { it.sliceInfo.stopCount }
            .thenBy { it.sliceInfo.totalDurationMinutes }

        SortType.ARRIVAL_LATE_TO_EARLY -> compareByDescending<SolutionList> {
            DateUtil.parseDate(it.sliceInfo.arrivalDate)?.toInstant()?.toEpochMilli() ?: 0L
        }.thenBy { it.sliceInfo.stopCount }
            .thenBy { it.sliceInfo.totalDurationMinutes }

        SortType.NUMBER_OF_STOPS -> compareBy<SolutionList> { it.sliceInfo.stopCount }
            .thenBy { DateUtil.parseDate(it.sliceInfo.departureDate)?.toInstant()?.toEpochMilli() ?: 0L }
            .thenBy { it.sliceInfo.totalDurationMinutes }

        SortType.TOTAL_TRAVEL_TIME -> compareBy<SolutionList> { it.sliceInfo.totalDurationMinutes }
            .thenBy { it.sliceInfo.stopCount }
            .thenBy { DateUtil.parseDate(it.sliceInfo.departureDate)?.toInstant()?.toEpochMilli() ?: 0L }

        // Fewest stops first, then shortest duration. For example, a nonstop of 300 minutes comes
        // before a one-stop of 200 minutes. Because sortedWith is stable, full ties keep the
        // server's order.
        SortType.RELEVANCE -> compareBy<SolutionList> { it.sliceInfo.stopCount }
            .thenBy { it.sliceInfo.totalDurationMinutes }
    }

    /**
     * sortedWith returns a new list, so the cached info.solutions keeps the server order and every
     * re-sort starts from it.
     */
    private fun sortAndDisplay(type: SortType, info: FlightListInfo) {
        val sortedList = info.solutions.sortedWith(getSortComparator(type))
        val itineraryList = convertFlightResponseToItinerarySliceUi(info.cacheKey, sortedList)
        val callouts = info.callouts
        itineraryUiModel.setItineraryResults(itineraryList, callouts)
    }

    /**
     * Re-sorts the cached list for the slice if there is one, and always publishes the type so the
     * next retrieveFlights uses it. If nothing is cached yet, the choice is only remembered.
     */
    fun sortBy(sliceIndex: Int, sortType: SortType) {
        showSort = false
        flightListInfoMap[sliceIndex]?.let { info ->
            sortAndDisplay(sortType, info)
        }
        this.sortType.onNext(sortType)
    }

    // whether the given slice is the first eligible flight
    private fun isDepartureSlice(sliceIndex: Int): Boolean {
        // With no eligible flights this defaults to 0, so slice 0 then counts as the departure
        // slice.
        val sliceIndexArray =
            changeTripSelections.getEligibleFlights().firstOrNull()?.sliceIndex ?: 0
        return (sliceIndexArray == sliceIndex)
    }

    /**
     * Returns null when the position has no selection, or when its flight list is not cached or no
     * longer contains the selected hash.
     */
    fun getSelectionModel(position: Int): ChangeTripItineraryUiModel? {
        val selection = changeTripSelections.getSelection(position)

        return selection?.let {
            getChangeTripItineraryUiModel(position, it.sliceHash)
        } ?: kotlin.run {
            null
        }
    }

    /**
     * Collects models for the selections on every other eligible slice, in eligible-flight order,
     * passing each selection's cabin title. Slices with no selection or no cached list are
     * skipped.
     */
    fun getPreviousSelectionModels(sliceIndex: Int): List<ChangeTripItineraryUiModel> {
        val selections: MutableList<ChangeTripItineraryUiModel> = mutableListOf()

        changeTripSelections.getEligibleFlights().forEach { changeTripEligibleFlightDetails ->

            // get all selections made for the other slices
            if (sliceIndex != changeTripEligibleFlightDetails.sliceIndex) {

                changeTripSelections.getSelection(changeTripEligibleFlightDetails.sliceIndex)
                    ?.let { selection ->
                        getChangeTripItineraryUiModel(
                            changeTripEligibleFlightDetails.sliceIndex,
                            selection.sliceHash,
                            selection.cabinTitle
                        )?.let { changeTripItineraryUiModel ->
                            selections.add(changeTripItineraryUiModel)
                        }
                    }
            }
        }

        return selections
    }

    /**
     * Rebuilds the model from cached data instead of reusing the card's model, so the optional
     * cabin title can be applied to the header. Returns null if the slice is not cached or the
     * hash is not in it.
     */
    fun getChangeTripItineraryUiModel(
        position: Int,
        sliceHash: String,
        titleForCabin: String? = null,
    ): ChangeTripItineraryUiModel? {

        val data = flightListInfoMap[position] ?: return null
        val selectedSolution = data.solutions.find { it.sliceHash == sliceHash } ?: return null

        // convert the selected item back to a ChangeTripItineraryUiModel
        return ChangeTripItineraryUiModel(
            solutionId = selectedSolution.sliceHash,
            cacheKey = data.cacheKey,
            itineraryHeader = ChangeTripDataUtil.createUiModel(selectedSolution.sliceInfo, titleForCabin),
            sliceDetails = createSliceDetailUiModel(selectedSolution),
        )
    }

    /**
     * get the [SolutionList] for the given slice hash
     */
    fun getSolutionList(sliceHash: String): SolutionList? {
        // Searches every cached slice and returns the first match, taking slices in the order
        // their lists were inserted into the map.
        return flightListInfoMap.values.flatMap { it.solutions }.find { it.sliceHash == sliceHash }
    }

    /**
     * A missing search detail is treated as MULTI_CITY.
     */
    fun getAnalyticScreenType(position: Int): Screen {
        val flightType =
            changeTripSelections.getFlightSearchDetails(position)?.type ?: FlightDetails.Type.MULTI_CITY

        return when (flightType) {
            FlightDetails.Type.DEPART -> Screen.CHANGE_TRIP_CHOOSE_DEPART
            FlightDetails.Type.RETURN -> Screen.CHANGE_TRIP_CHOOSE_RETURN
            FlightDetails.Type.MULTI_CITY -> Screen.CHANGE_TRIP_CHOOSE_MULTICITY
        }
    }

    /**
     * Uses the same MULTI_CITY fallback as getAnalyticScreenType, so the screen and page name
     * agree.
     */
    fun getAnalyticPageName(position: Int): AnalyticsUtil.AmrPageName {
        val flightDetails = changeTripSelections.getFlightSearchDetails(position)

        return when (flightDetails?.type ?: FlightDetails.Type.MULTI_CITY) {
            FlightDetails.Type.DEPART -> AnalyticsUtil.AmrPageName.CHOOSE_DEPART
            FlightDetails.Type.RETURN -> AnalyticsUtil.AmrPageName.CHOOSE_RETURN
            FlightDetails.Type.MULTI_CITY -> AnalyticsUtil.AmrPageName.CHOOSE_MULTI_CITY
        }
    }

    /**
     * Lets callers outside the lifecycle cancel pending requests through the same path as
     * onCleared.
     */
    fun clear() {
        onCleared()
    }

    override fun onCleared() {
        // CompositeDisposable.clear disposes the current subscriptions but still accepts new ones,
        // so retrieveFlights can be called again after clear.
        disposables.clear()
    }
}
