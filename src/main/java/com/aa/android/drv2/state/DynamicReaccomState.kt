/*
 * Holds the observable state of a reaccommodation screen: dynamic content, extras, reservation,
 * scenario, per-page alternative flight lists, selections and the dialog to show. Each piece lives
 * in a private MutableStateFlow behind a read-only view, and callers change it through suspend
 * update methods that emit new values. currentFlightScenario recomputes from content and extras.
 * Alternative flight responses become a loading, success or error state for one page, and error
 * codes are resolved to modals from the content's general modals, except network errors, which use
 * a fixed local modal.
 */
package com.aa.android.drv2.state

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.aa.android.R
import com.aa.android.aabase.AALibUtils.get
import com.aa.android.compose_ui.UIState
import com.aa.android.compose_ui.ui.booking.ItinerarySliceUi
import com.aa.android.connectionexperience.createAlternativeFlights
import com.aa.android.connectionexperience.createReaccomScenario
import com.aa.android.drv2.extras.DrExtras
import com.aa.android.drv2.factory.createDefaultScenarios
import com.aa.android.drv2.model.Airline
import com.aa.android.drv2.model.AlternativeFlights
import com.aa.android.drv2.model.DrDynamicContent
import com.aa.android.drv2.model.DrModal
import com.aa.android.drv2.model.InfoModal
import com.aa.android.drv2.scenarios.DrScenario
import com.aa.android.drv2.util.toItinerarySliceList
import com.aa.data2.dynamic.modelDr.FlightSegment
import com.aa.data2.entity.reservation.Reservation
import com.aa.dataretrieval2.DataResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn

class DynamicReaccomState(scope: CoroutineScope, isExtendedDr: Boolean) {

    var isReissue: Boolean = false
        private set

    val loading: MutableState<Boolean> = mutableStateOf(false)
    /**
     * Starts from createDefaultScenarios until updateDynamicContent replaces it; resolveDialog and
     * the alternative flight mapping read whichever value is current.
     */
    private val _drDynamicContent = MutableStateFlow(createDefaultScenarios())
    val drDynamicContent: StateFlow<DrDynamicContent> = _drDynamicContent

    private val _drExtras: MutableStateFlow<DrExtras?> = MutableStateFlow(null)
    val drExtras: StateFlow<DrExtras?> = _drExtras

    private val _analyticsState: MutableStateFlow<AnalyticsState?> = MutableStateFlow(null)
    val analyticsState: StateFlow<AnalyticsState?> = _analyticsState

    private val _reservation: MutableStateFlow<Reservation?> = MutableStateFlow(null)
    val reservation: StateFlow<Reservation?> = _reservation

    private val _drScenario = MutableStateFlow<UIState<DrScenario>>(UIState.Loading())
    val drScenario: StateFlow<UIState<DrScenario>> = _drScenario

    /**
     * isExtendedDr only changes the argument passed to createAlternativeFlights (7 instead of 6).
     * updateAlternativeFlightsPage indexes this list directly, so an index outside its size
     * throws.
     */
    private var _alternativeFlights = if (isExtendedDr) {
        createAlternativeFlights(7)
    } else {
        createAlternativeFlights(6)
    }
    val alternativeFlights: List<StateFlow<UIState<List<ItinerarySliceUi>>>> = _alternativeFlights

    private val _selectedFlight = MutableStateFlow<ItinerarySliceUi?>(null)
    val selectedFlight: StateFlow<ItinerarySliceUi?> = _selectedFlight

    /**
     * Defaults to the first airline of a separately created default scenario; first() throws if
     * that airline list is empty.
     */
    private val _selectedCarrier = MutableStateFlow(createDefaultScenarios().airlines.first())
    val selectedCarrier: StateFlow<Airline> = _selectedCarrier

    private val _displayDialog = MutableStateFlow<DrModal?>(null)
    val displayDialog: StateFlow<DrModal?> = _displayDialog

    private val _details = MutableStateFlow<FlightSegment?>(null)
    /**
     * Exposed as MutableStateFlow, so outside code can write to it directly; no update method here
     * sets it.
     */
    val details: MutableStateFlow<FlightSegment?> = _details

    // Backing flow for selectingOAFlight
    private val _selectingBAFlight = MutableStateFlow<ItinerarySliceUi?>(null)
    val selectingOAFlight: StateFlow<ItinerarySliceUi?> = _selectingBAFlight

    /**
     * Both sources are StateFlows, so combine emits once both have values. Extras stay null until
     * updateExtras runs, and createReaccomScenario receives that null. With SharingStarted.Lazily
     * the value stays null until the first collector, then keeps running in scope.
     */
    val currentFlightScenario = combine(drDynamicContent, drExtras) { content, extras ->
        createReaccomScenario(content, extras)
    }.stateIn(scope, SharingStarted.Lazily, null)

    /**
     * The strings are read through get() when the object is constructed, not when the dialog is
     * shown.
     */
    private val NO_NETWORK_ERROR = InfoModal(
        get().getString(R.string.error_no_internet_title),
        get().getString(R.string.error_no_internet_message),
        get().getString(R.string.default_error_action_name_ok_modal),
        "CLOSE",
        "error",
        "warning_outline",
        "251"
    )

    fun setIsReissue(isReissue: Boolean) {
        this.isReissue = isReissue
    }

    /**
     * Returns null when the content has no modal under that key.
     */
    fun resolveDialog(modal: String): DrModal? {
        return drDynamicContent.value.generalModals[modal]
    }

    suspend fun updateAlternativeFlights(index: Int, value: DataResponse<AlternativeFlights>) {
        // Content is read once on entry, so a successful page is built from the content current at
        // call time.
        val content = drDynamicContent.value
        when (value) {
            is DataResponse.Loading -> {
                updateAlternativeFlightsPage(index, UIState.Loading())
            }

            is DataResponse.Success -> if (value.value.alternativeFlights.isNullOrEmpty()) {
                val errorUiState = resolveDialog(
                    value.value.error?.type ?: "NO_FLIGHTS_AVAILABLE"
                )
                updateAlternativeFlightsPage(
                    index,
                    UIState.Error(errorUiState?.title, errorUiState?.message())
                )
            } else {
                updateAlternativeFlightsPage(
                    index,
                    UIState.Success(value.value.toItinerarySliceList(content))
                )
            }

            is DataResponse.Error -> {
                // The page's own state is left unchanged here, so a page previously set to Loading
                // stays Loading while the dialog shows.
                updateDisplayDialog(value.message)
            }
        }
    }

    /**
     * Only the exact string "NETWORK_ERROR" uses the local modal. Any other key is looked up, and
     * an unknown key emits null, which clears the dialog.
     */
    suspend fun updateDisplayDialog(errorMessage: String) = when (errorMessage) {
        "NETWORK_ERROR" -> updateDisplayDialog(NO_NETWORK_ERROR)
        else -> updateDisplayDialog(resolveDialog(errorMessage))
    }

    /**
     * StateFlow skips values equal to the current one, so emitting an equal modal again does not
     * notify collectors a second time.
     */
    suspend fun updateDisplayDialog(model: DrModal?) = _displayDialog.emit(model)

    suspend fun initializationError() = _drScenario.emit(UIState.Error())

    suspend fun updateAlternativeFlightsPage(index: Int, uiState: UIState<List<ItinerarySliceUi>>) {
        _alternativeFlights[index].emit(uiState)
    }

    suspend fun updateAnalyticsState(content: AnalyticsState) = _analyticsState.emit(content)

    suspend fun updateDrScenario(content: UIState<DrScenario>) = _drScenario.emit(content)

    suspend fun updateDynamicContent(content: DrDynamicContent) = _drDynamicContent.emit(content)

    suspend fun updateExtras(extras: DrExtras) = _drExtras.emit(extras)

    suspend fun updateReservation(reservation: Reservation) = _reservation.emit(reservation)

    suspend fun updateSelectedCarrier(carrier: Airline) = _selectedCarrier.emit(carrier)

    suspend fun updateSelectedFlight(flight: ItinerarySliceUi) = _selectedFlight.emit(flight)

    /**
     * Emitting null clears the flight being selected.
     */
    suspend fun updateSelectingOAFlight(position: ItinerarySliceUi?) = _selectingBAFlight.emit(position)
}
