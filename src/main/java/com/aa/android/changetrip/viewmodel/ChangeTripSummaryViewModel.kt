/*
 * Loads a change-trip summary from the repository, turns it into Compose UI state for the slices,
 * costs and taxes, then adds the chosen flights to a shopping cart and opens seat selection.
 * Callers must set the lateinit fields and call setChangeTripSelections before
 * retrieveTripSummary. A successful summary stores requestInfo and seatInventoryRequest and calls
 * postSummary to fill summaryUiModel. onContinueClicked then uses requestInfo for the add-to-cart
 * call, and on success navigateToSeats sends seatInventoryRequest, the cart id and ond to the
 * seats screen. Every failure path is routed to errorDialogHelper.
 */
package com.aa.android.changetrip.viewmodel

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.annotation.VisibleForTesting
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.text.font.FontWeight
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.aa.android.R
import com.aa.android.aabase.AALibUtils
import com.aa.android.aabase.util.TimeUtils
import com.aa.android.authentication.UserManager
import com.aa.android.changetrip.model.ErrorDialogHelper
import com.aa.android.compose_ui.ui.booking.CostSummaryUi
import com.aa.android.compose_ui.ui.booking.SliceSummaryUiModel
import com.aa.android.compose_ui.ui.booking.TripBenefits
import com.aa.android.compose_ui.ui.booking.models.mapToProductBulletsUi
import com.aa.android.compose_ui.ui.booking.models.toStringWithLineSeparator
import com.aa.android.compose_ui.ui.changetrip.TaxAndFeeUiModel
import com.aa.android.compose_ui.ui.changetrip.TripSummaryUiState
import com.aa.android.compose_ui.ui.general.AADialogUiModel
import com.aa.android.compose_ui.ui.general.Dialogs
import com.aa.android.compose_ui.ui.theme.AileronColorType
import com.aa.android.event.Event
import com.aa.android.event.EventUtils
import com.aa.android.event.Screen
import com.aa.android.nav.NavUtils
import com.aa.android.util.ReservationLookupKey
import com.aa.data2.DispatcherProvider
import com.aa.data2.entity.manage.changetrip.ChangeTripSummaryInfo
import com.aa.data2.entity.manage.changetrip.ChangeTripSummaryResponse
import com.aa.data2.entity.manage.changetrip.ManageFlow
import com.aa.data2.entity.manage.seat.SeatInventoryRequest
import com.aa.data2.manage.ManageTripRepository
import com.aa.dataretrieval2.DataResponse
import com.aa.util2.data.JavaDateUtil
import io.reactivex.rxjava3.disposables.CompositeDisposable
import java.time.OffsetDateTime
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * The repository and dispatcher provider are injected. Every lateinit field below must be assigned
 * by the caller before the method that reads it, or Kotlin throws
 * UninitializedPropertyAccessException.
 */
class ChangeTripSummaryViewModel @Inject constructor(
    val repository: ManageTripRepository,
    private val dispatcherProvider: DispatcherProvider
) : ViewModel() {

    /**
     * Read by retrieveTripSummary (last slice index, flight details, passenger ids) and by
     * add-to-cart (all slice indexes), so it must be set before either runs.
     */
    private lateinit var changeTripSelections: ChangeTripSelections
    /**
     * Receives every error from both the summary request and the add-to-cart request, including
     * popups sent inside successful responses.
     */
    lateinit var errorDialogHelper: ErrorDialogHelper
    /**
     * Used for the seat inventory request, the add-to-cart call and the reservation lookup key
     * passed to the seats screen.
     */
    lateinit var recordLocator: String
    lateinit var firstName: String
    /**
     * lastName is sent with the summary request and also goes into the lookup key; firstName is
     * read only when navigating to seats.
     */
    lateinit var lastName: String
    /**
     * Stays null until a summary response carries trip info; navigateToSeats does nothing while it
     * is null.
     */
    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    var seatInventoryRequest: SeatInventoryRequest? = null
    /**
     * Holds the keys the add-to-cart call needs. It is reset to null at the start of each
     * retrieval, and a null value makes add-to-cart return without sending a request.
     */
    @VisibleForTesting
    var requestInfo: CartRequestInfo? = null
    /**
     * Assigned on every successful summary, using an empty string when the analytics map lacks the
     * key. It is read in navigateToSeats, so that must run after a success.
     */
    lateinit var ond: String

    /**
     * Holds the summary subscription so it can be disposed when the view model is cleared.
     */
    private val disposables = CompositeDisposable()

    /**
     * Shared UI state object that the code below updates: loading for the summary request,
     * addingToCart for the cart call, and summaryUi for the built content.
     */
    val summaryUiModel = TripSummaryUiState(null)

    /**
     * Compose state; a non-null value shows the dialog, and each of its buttons sets it back to
     * null to dismiss it.
     */
    var showDialog by mutableStateOf<AADialogUiModel?>(null)

    /**
     * Flattens every segment of every selected solution into one seat inventory request for the
     * change-trip flow, keeping solution order and then segment order.
     */
    private fun createSeatInventoryRequest(
        summaryInfo: ChangeTripSummaryInfo,
        recordLocator: String,
        passengerIds: List<String>
    ): SeatInventoryRequest {
        val segments = mutableListOf<SeatInventoryRequest.Segment>()
        // With two solutions holding one and two segments, the list gets three entries in that
        // order. Each segment needs at least one cabin detail because first() throws on an empty
        // list. The carrier code falls back to the aircraft's code when no operating carrier is
        // given.
        summaryInfo.selectionSolutionInfo.forEach { info ->
            info.tripSummarySliceInfo.segments.forEach { segment ->
                segments.add(
                    SeatInventoryRequest.Segment(
                        segment.origin.airportCode,
                        segment.destination.airportCode,
                        segment.departureDate,
                        segment.cabinDetails.first().name,
                        segment.aircraft.flightNumber,
                        segment.operationalCarrierCode ?: segment.aircraft.carrierCode,
                        segment.segmentId,
                        segment.aircraft.carrier
                    )
                )
            }
        }
        // The shopping cart id is not known yet; navigateToSeats sets it on this object later.
        val request = SeatInventoryRequest(
            ManageFlow.ChangeTrip,
            recordLocator,
            passengerIds,
            segments,
        )
        return request
    }

    /**
     * Builds slice cards, cost rows and the tax breakdown. It then assigns them to
     * summaryUiModel.summaryUi in a single step, so the UI receives the finished model at once.
     */
    private fun postSummary(summaryInfo: ChangeTripSummaryInfo) {
        val sliceSummaries: MutableList<SliceSummaryUiModel> = mutableListOf()
        // One card per selection solution. The direction is upper-cased into a success-colored
        // label, and an unparseable departure date becomes OffsetDateTime.MIN. The fare title and
        // benefits are null when the solution has no cabin info.
        summaryInfo.selectionSolutionInfo.forEach { selectionSolution ->
            val sliceSummary = selectionSolution.tripSummarySliceInfo

            sliceSummaries.add(
                SliceSummaryUiModel(
                    statusColorLabel = Pair(
                        sliceSummary.direction.uppercase(),
                        AileronColorType.SUCCESS
                    ),
                    tripTitle = sliceSummary.chooseClassHeader,
                    flightDate = JavaDateUtil.parseDate(sliceSummary.departureDate) ?: OffsetDateTime.MIN,
                    departureTime = sliceSummary.departureTime,
                    arrivalTime = sliceSummary.arrivalTime,
                    hours = TimeUtils.durationHoursMinutes(sliceSummary.totalDurationMinutes)?.first,
                    minutes = TimeUtils.durationHoursMinutes(sliceSummary.totalDurationMinutes)?.second,
                    stops = sliceSummary.stopCount,
                    origin = sliceSummary.trueOrigin.airportCode,
                    destination = sliceSummary.trueDestination.airportCode,
                    fareTitle = selectionSolution.solutionCabinInfo?.let {
                        Pair(it.cabinText, false)
                    },
                    tripIncludesV2 = selectionSolution.solutionCabinInfo?.let {
                        TripBenefits(
                            it.benefitsTitle,
                            it.businessBullets.productBullets.mapToProductBulletsUi(),
                            it.businessBullets.disclosures.toStringWithLineSeparator()
                        )
                    },
                    operationalDisclosure = sliceSummary.operationalDisclosure,
                    sliceIndex = sliceSummary.sliceIndex
                )
            )
        }

        // Row order is a bold passenger header with no value, then base fare, penalty, taxes,
        // subtotal, previous trip total, new trip total, an optional trip credit, and finally the
        // fare total. The header falls back to a string resource when the response has no display
        // text.
        val costDetailList: MutableList<CostSummaryUi.CostDetail> = mutableListOf()
        costDetailList.add(
            CostSummaryUi.CostDetail(
                title = summaryInfo.pricingInfo.paxDisplayText
                    ?: AALibUtils.get().getString(R.string.summary_screen_cost_summary_passenger),
                value = null,
                canShowDivider = false,
                style = CostSummaryUi.CostDetail.Style(
                    fontWeight = FontWeight.Bold,
                    color = AileronColorType.DEFAULT
                )
            )
        )
        summaryInfo.pricingInfo.paxPricingDetails.let {
            costDetailList.add(
                CostSummaryUi.CostDetail(
                    title = it.baseFareInfo.title,
                    value = it.baseFareInfo.netPrice.currencyText,
                    canShowDivider = false
                )
            )
            costDetailList.add(
                CostSummaryUi.CostDetail(
                    title = it.penaltyFareInfo.title,
                    value = it.penaltyFareInfo.netPrice.currencyText,
                    canShowDivider = false
                )
            )
            // Only the tax row carries an information icon.
            costDetailList.add(
                CostSummaryUi.CostDetail(
                    title = it.taxTotalInfo.title,
                    value = it.taxTotalInfo.netPrice.currencyText,
                    icon = CostSummaryUi.CostDetail.Icon(
                        AileronColorType.INFORMATION,
                        "taxesAndFees"
                    ),
                    canShowDivider = false
                )
            )
            // The subtotal and new trip total rows are the only ones that allow a divider.
            costDetailList.add(
                CostSummaryUi.CostDetail(
                    title = it.subTotalInfo.title,
                    value = it.subTotalInfo.netPrice.currencyText,
                    canShowDivider = true
                )
            )
            costDetailList.add(
                CostSummaryUi.CostDetail(
                    title = it.previousTripTotalInfo.title,
                    value = it.previousTripTotalInfo.netPrice.currencyText,
                    style = CostSummaryUi.CostDetail.Style(
                        fontWeight = FontWeight.Normal,
                        color = AileronColorType.SUCCESS
                    ),
                    canShowDivider = false
                )
            )
            costDetailList.add(
                CostSummaryUi.CostDetail(
                    title = it.newTripTotal.title,
                    value = it.newTripTotal.netPrice.currencyText,
                    canShowDivider = true
                )
            )
            // The trip credit row is added only when the response includes it; the same value
            // feeds the bottom sheet below.
            it.tripCreditTotalInfo?.let { tripCreditInfo ->
                costDetailList.add(
                    CostSummaryUi.CostDetail(
                        title = tripCreditInfo.title,
                        value = tripCreditInfo.netPrice.currencyText,
                        style = CostSummaryUi.CostDetail.Style(
                            fontWeight = FontWeight.Bold,
                            color = AileronColorType.SUCCESS
                        ),
                        canShowDivider = false
                    )
                )
            }

        }

        // The overall fare total is appended after all per-passenger rows, so it is always the
        // last row.
        costDetailList.add(
            CostSummaryUi.CostDetail(
                title = summaryInfo.pricingInfo.fareTotalInfo.title,
                value = summaryInfo.pricingInfo.fareTotalInfo.netPrice.currencyText,
                style = CostSummaryUi.CostDetail.Style(
                    fontWeight = FontWeight.Bold,
                    color = AileronColorType.DEFAULT
                ),
                canShowDivider = false
            )
        )
        // Passed as remainingTripCredit; it is null when there is no trip credit.
        val bottomSheetTripCredit = summaryInfo.pricingInfo.paxPricingDetails.tripCreditTotalInfo?.let {
            CostSummaryUi.CostDetail(
                title = it.title,
                value = it.netPrice.currencyText,
                style = CostSummaryUi.CostDetail.Style(fontWeight = FontWeight.Bold, color = AileronColorType.SUCCESS),
                canShowDivider = false
            )
        }

        // Tax names and amounts are kept in response order; the model gets an empty first list
        // alongside them.
        val taxList = summaryInfo.pricingInfo.priceAndTaxDetails.taxes.map { Pair(it.name, it.netPrice.currencyText) }
        val taxAndFeeModel = TaxAndFeeUiModel(
            emptyList(),
            taxList,
            summaryInfo.pricingInfo.priceAndTaxDetails.saleFareTotal.netPrice.currencyText,
            summaryInfo.pricingInfo.priceAndTaxDetails.saleFareTotal.title,
            summaryInfo.pricingInfo.paxPricingDetails.taxTotalInfo.title
        )

        val callOutList = summaryInfo.callouts

        // The header total uses the rounded currency text, while the matching row uses the full
        // currency text. The subtitle falls back to a string resource when the response has none.
        summaryUiModel.summaryUi =
            TripSummaryUiState.TripSummaryUi(
                callouts = callOutList,
                sliceSummaries = sliceSummaries,
                costSummaryUi = CostSummaryUi(
                    title = summaryInfo.pricingInfo.fareTotalInfo.title,
                    subtitle = summaryInfo.pricingInfo.fareTotalInfo.subtitle
                        ?: AALibUtils.get().getString(R.string.summary_screen_cost_summary_all_passengers),
                    totalPrice = summaryInfo.pricingInfo.fareTotalInfo.netPrice.roundedCurrencyText,
                    null,
                    null,
                    null,
                    costDetails = costDetailList,
                    remainingTripCredit = bottomSheetTripCredit
                ),
                taxAndFeeUiModel = taxAndFeeModel
            )
    }

    /**
     * Shows a warning dialog. "Go back" dismisses it and then runs navigateToChange; "stay" and
     * cancel only dismiss it.
     */
    fun changeSelections(navigateToChange: () -> Unit) {
        showDialog = AADialogUiModel(
            buttonsOrientation = Dialogs.ButtonsOrientation.VERTICAL,
            state = AileronColorType.WARNING,
            title = AALibUtils.get().getString(R.string.summary_screen_change_warning),
            buttons = listOf(
                Pair(AALibUtils.get().getString(R.string.summary_screen_go_back)) {
                    // Cleared before navigating so the dialog is not left showing.
                    showDialog = null
                    navigateToChange()
                },
                Pair(AALibUtils.get().getString(R.string.summary_screen_stay)) {
                    showDialog = null
                },
            ), cancelRequest = {
                showDialog = null
            }
        )
    }

    /**
     * Must be called before retrieveTripSummary or onContinueClicked.
     */
    fun setChangeTripSelections(changeTripSelections: ChangeTripSelections) {
        this.changeTripSelections = changeTripSelections
    }

    /**
     * Lets callers trigger the same cleanup as the lifecycle callback.
     */
    fun clear() = onCleared()

    /**
     * CompositeDisposable.clear disposes the held subscriptions but leaves the container usable,
     * so a later retrieveTripSummary can still add to it.
     */
    override fun onCleared() {
        disposables.clear()
    }

    /**
     * Copies the response analytics and adds the ticket type when one is given, replacing any
     * existing value for that key. For example, a null map with ticket type "award" yields
     * {"amr.ticket_type" to "award"}.
     */
    fun getAnalyticalData(ticketType: String?, analyticsData: Map<String, String>?): Map<String, String> {
        return (analyticsData ?: mapOf()).toMutableMap().apply {
            ticketType?.let { put("amr.ticket_type", it) }
        }
    }

    /**
     * solutionId is parsed with toInt, which throws for non-numeric text, and selectedSliceIndexes
     * must not be empty because last() throws. Cobrand and status values are sent as null when no
     * user is signed in.
     */
    @SuppressLint("CheckResult")
    fun retrieveTripSummary(
        cacheKey: String,
        sliceHash: String,
        solutionId: String,
        ticketType: String? = null
    ) {
        val currentUser = UserManager.getCurrentUser()
        // Clearing this first keeps cart keys from an earlier summary from being used if this
        // request fails or returns no trip info.
        requestInfo = null

        disposables.add(
            repository.getChangeTripSummary(
                cacheKey,
                solutionId.toInt(),
                sliceHash,
                lastName,
                changeTripSelections.selectedSliceIndexes.last(),
                changeTripSelections.changeTripFlightDetails,
                currentUser?.isCobrandedCardMember,
                currentUser?.statusLevel,
                changeTripSelections.passengerIds.size
            ).subscribe(
                { summaryResponse ->

                    summaryUiModel.loading = false
                    // loading is set to false on every emission, and a Loading emission sets it
                    // back to true.
                    when (summaryResponse) {
                        is DataResponse.Success -> {
                            // A popup carried in a success is shown, and the summary is still
                            // built if trip info is present.
                            summaryResponse.value.errorPopUpContent?.let { errorDialogHelper.raisePopupDialog(it) }
                            // Without trip info, requestInfo stays null, so continuing will not
                            // add anything to the cart.
                            summaryResponse.value.tripSummaryInfo?.let { changeTripSummaryInfo ->
                                requestInfo = CartRequestInfo(
                                    changeTripSummaryInfo.bookingDetailsKey,
                                    cacheKey,
                                    solutionId.toInt()
                                )
                                seatInventoryRequest = createSeatInventoryRequest(
                                    changeTripSummaryInfo,
                                    recordLocator,
                                    changeTripSelections.passengerIds
                                )
                                postSummary(changeTripSummaryInfo)
                            }

                            // Read later when the seats screen is opened.
                            ond = summaryResponse.value.analyticsData?.get("amr.true_ond") ?: ""

                            // A screen view is tracked on each successful emission, with or
                            // without trip info.
                            EventUtils.trackEvent(
                                Event.ScreenView(
                                    Screen.CHANGE_TRIP_SUMMARY,
                                    getAnalyticalData(ticketType, summaryResponse.value.analyticsData)
                                )
                            )
                        }

                        is DataResponse.Error -> {
                            // A typed error body with popup content shows that popup; any other
                            // error shows the generic error dialog.
                            if (summaryResponse.errorObject is ChangeTripSummaryResponse) {
                                (summaryResponse.errorObject as ChangeTripSummaryResponse).errorPopUpContent?.let {
                                    errorDialogHelper.raisePopupDialog(it)
                                } ?: errorDialogHelper.raiseErrorDialog()
                            } else {
                                errorDialogHelper.raiseErrorDialog()
                            }
                        }

                        is DataResponse.Loading -> {
                            // Drives the UI loading indicator while the summary is fetched.
                            summaryUiModel.loading = true
                        }

                        else -> {}
                    }
                },
                { _ ->
                    summaryUiModel.loading = false
                    // This is the stream's error callback, separate from the DataResponse.Error
                    // emissions above.
                    errorDialogHelper.raiseErrorDialog()
                }
            )
        )
    }

    /**
     * Runs on the main dispatcher and waits for the add-to-cart result. onSuccess receives the
     * shopping cart id.
     */
    private fun addSelectionsToShoppingCart(
        onSuccess: ((String) -> Unit),
    ) {
        viewModelScope.launch(dispatcherProvider.main()) {
            try {
                // Reads the shared field into a local value. If it is null, the coroutine returns
                // before addingToCart is set to true.
                val requestInfo = requestInfo ?: return@launch

                // Set before the call so the UI can show progress. Every branch that finishes
                // resets it.
                summaryUiModel.addingToCart = true

                val addToCartResponse = (
                    repository
                        .addToCart(
                            requestInfo.bookingDetailsKey,
                            requestInfo.cacheKey,
                            recordLocator,
                            changeTripSelections.selectedSliceIndexes,
                            requestInfo.solutionId,
                        )
                    )

                when (addToCartResponse) {
                    is DataResponse.Success -> {
                        summaryUiModel.addingToCart = false
                        // A popup in a successful response is shown, and navigation can still
                        // follow if a cart id is present.
                        addToCartResponse.value.errorPopUpContent?.let {
                            errorDialogHelper.raisePopupDialog(it)
                        }
                        // Without a cart id, onSuccess is not called and the screen stays where it
                        // is.
                        addToCartResponse.value.shoppingCartId?.let { shoppingCartId ->
                            onSuccess.invoke(shoppingCartId)
                        }
                    }
                    is DataResponse.Error -> {
                        summaryUiModel.addingToCart = false
                        errorDialogHelper.raiseErrorDialog()
                    }
                    is DataResponse.Loading -> {}
                }
            } catch (_: Exception) {
                // Any exception from the repository call resets the flag and shows the generic
                // error.
                summaryUiModel.addingToCart = false
                errorDialogHelper.raiseErrorDialog()
            }
        }
    }

    /**
     * Navigates only after the cart call succeeds and returns a cart id.
     */
    fun onContinueClicked() {
        addSelectionsToShoppingCart(::navigateToSeats)
    }

    /**
     * Does nothing until a summary has produced a seat inventory request.
     */
    internal fun navigateToSeats(shoppingCartId: String) {
        seatInventoryRequest?.let {
            val bundle = Bundle().apply {
                // Inside apply, it refers to the stored request, so the cart id is written onto
                // that object before it is put in the bundle.
                it.shoppingCartId = shoppingCartId
                putParcelable(
                    "com.aa.android.extra.change_trip_seat_inventory_request",
                    it
                )
                // The cart id is also passed as a separate extra, next to the copy inside the
                // request.
                putString("com.aa.android.extra.seats_incoming_shopping_cart_id", shoppingCartId)
                // Uses ond from the last successful summary.
                putString("amr.true_ond", ond)
                // Built from the caller-supplied names and record locator.
                putParcelable(
                    "com.aa.android.extra.res_lookup_key",
                    ReservationLookupKey(
                        firstName,
                        lastName,
                        recordLocator
                    )
                )
            }
            // Opens the seats screen through an action string rather than an explicit class.
            NavUtils.startActivity("com.aa.android.action.change_seats_v3", bundle)
        }
    }
}
