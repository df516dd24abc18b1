/*
 * Drives a flight reaccommodation screen: load reads DrExtras from the launch Bundle, builds a
 * DynamicReaccomState and starts parallel coroutines that fill it from DynamicReaccomRepository,
 * while the screen calls the select and confirm methods as the user acts. The other methods read
 * the lateinit state, so load, or its error path, must run first or the property access throws.
 * Selecting a flight either stores it at once or, for carrier code "BA", parks it in
 * selectingOAFlight behind a dialog until selectOAFlight completes the choice.
 * requestRebookConfirmation posts a REBOOK or REISSUE body, chosen by the isReissue flag that the
 * selection paths set, and updateStatus turns a ReaccomStatus into a dialog.
 */
package com.aa.android.drv2.viewmodel

import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.annotation.VisibleForTesting
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.aa.android.compose_ui.UIState
import com.aa.android.compose_ui.ui.booking.ItinerarySliceUi
import com.aa.android.dr.model.ReaccomStatus
import com.aa.android.drv2.DynamicReaccomAnalytics
import com.aa.android.drv2.extras.DrExtras
import com.aa.android.drv2.model.RebookRequestBody
import com.aa.android.drv2.model.UniqueId
import com.aa.android.drv2.repository.DynamicReaccomRepository
import com.aa.android.drv2.scenarios.DrScenario
import com.aa.android.drv2.state.AnalyticsState
import com.aa.android.drv2.state.DynamicReaccomState
import com.aa.android.drv2.util.logDr
import com.aa.android.drv2.util.toItinerarySliceUI
import com.aa.android.time.AATime
import com.aa.data2.DispatcherProvider
import java.time.OffsetDateTime
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collectLatest

class DynamicReaccomViewModel @Inject constructor(
    val reaccomRepo: DynamicReaccomRepository,
    val dispatcher: DispatcherProvider
) : ViewModel() {
    /**
     * Assigned by load or showErrorScreen; each call replaces the whole state object rather than
     * resetting it.
     */
    lateinit var state: DynamicReaccomState
    /**
     * Requests one tab at most until it succeeds: a tab already in UIState.Success is left alone,
     * while a Loading or failed tab is requested again. The index must be valid for
     * alternativeFlights. The request is only made when drExtras holds a pnr. Each emitted
     * response goes to FetchFlightsForTabCollector, and collectLatest cancels handling of a
     * response still in progress when the next one arrives.
     */
    suspend fun fetchFlightsForTab(selectedTabPosition: Int) {
        if (state.alternativeFlights[selectedTabPosition].value !is UIState.Success) {
            state.updateAlternativeFlightsPage(selectedTabPosition, UIState.Loading())
            logDr("requesting dates for index $selectedTabPosition")

            state.drExtras.value?.pnr?.let { pnr ->
                reaccomRepo.getAlternativeFlights(pnr, selectedTabPosition)
                    .collectLatest { response -> FetchFlightsForTabCollector(this, selectedTabPosition)(response) }
            }
        }
    }

    fun load(
        bundle: Bundle?,
        hasActiveConnection: Boolean,
    ) {
        // Checked before the bundle, so an offline start shows the error without reading extras.
        if (hasActiveConnection.not()) {
            showErrorScreen("No Connection")
            return
        }
        // API 33 (TIRAMISU) and up use the class-typed getParcelable, older versions the
        // deprecated untyped one; a null bundle or a missing key gives null.
        val extras: DrExtras? = bundle?.let { safeBundle ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                safeBundle.getParcelable(
                    "extraDynamicReaccom",
                    DrExtras::class.java
                )
            } else {
                @Suppress("DEPRECATION")
                safeBundle.getParcelable("extraDynamicReaccom")
            }
        }
        if (extras == null) {
            showErrorScreen("Invalid Extras")
            return
        }
        state = DynamicReaccomState(viewModelScope, extras.showExtraTab)
        launchCoroutines(extras)
    }

    /**
     * For "BA" the flight is not selected: it is stored in selectingOAFlight, and the first
     * airline whose carriers include "BA" supplies the chosenFlight dialog, whose errorCode is
     * copied into analytics. If no such airline or modal exists, nothing changes and onSelected is
     * not called. Other carriers are selected at once, with onSelected run afterwards. Both paths
     * clear isReissue, so a later confirmation sends REBOOK.
     */
    suspend fun selectAlternativeFlight(flight: ItinerarySliceUi, onSelected: () -> Unit) {
        logDr("Selecting flight $flight")
        if (flight.carrierCode == "BA") {
            // BA flights show the carrier's chosen-flight modal instead of being selected directly
            state.drDynamicContent.value.airlines
                .firstOrNull { airline -> airline.carriers.any { carrier -> carrier.code == "BA" } }
                ?.modals?.chosenFlight?.let { chosenFlight ->
                    state.analyticsState.value?.let { analytics ->
                        state.updateAnalyticsState(analytics.copy(errorCode = chosenFlight.errorCode))
                    }
                    state.updateSelectingOAFlight(flight)
                    state.updateDisplayDialog(chosenFlight)
                    state.setIsReissue(false)
                }
        } else {
            selectFlight(flight, {}, { onSelected() })
            state.setIsReissue(false)
        }
    }

    /**
     * beforeSelect runs first, then the flight is stored, then the summary is logged, then
     * afterSelect runs, so afterSelect sees the new selection. A missing or non-AnalyticsState
     * analytics value sends empty strings.
     */
    suspend fun selectFlight(flight: ItinerarySliceUi, beforeSelect: () -> Unit, afterSelect: () -> Unit) {
        beforeSelect()
        state.updateSelectedFlight(flight)
        DynamicReaccomAnalytics.tripSummary(
            "Trip summary",
            (state.analyticsState.value as? AnalyticsState)?.processStatus.orEmpty(),
            (state.analyticsState.value as? AnalyticsState)?.eventType.orEmpty(),
            flight.carrierCode.orEmpty(),
            "WIP"
        )
        afterSelect()
    }

    /**
     * On "SUCCESS" (case-sensitive), a non-null time within 24 hours by AATime.within24 shows the
     * carrier's changed modal labelled "inside check in"; a null or later time shows changed24
     * labelled "outside check in". Any other outcome looks up a dialog by the status reason. For
     * example, a null status gives a null reason, so "generalError" is resolved.
     */
    @VisibleForTesting
    suspend fun updateStatus(status: ReaccomStatus?, time: OffsetDateTime?) {
        logDr("requestRebookConfirmation displayDialog: ${state.displayDialog.value}")
        if (status?.status == "SUCCESS") {
            if (time != null && AATime.within24(time)) {
                DynamicReaccomAnalytics.successfullyModal(
                    pageName = "Trip summary",
                    errorCode = state.selectedCarrier.value.modals.changed.errorCode.orEmpty(),
                    reshops = (state.analyticsState.value as? AnalyticsState)?.reshopCount ?: 0,
                    carrierCodes = state.selectedFlight.value?.carrierCode.orEmpty(),
                    eventLabel = "inside check in"
                )
                logDr("POST Success within 24")
                state.updateDisplayDialog(state.selectedCarrier.value.modals.changed)
                return
            }
            DynamicReaccomAnalytics.successfullyModal(
                pageName = "Trip summary",
                errorCode = state.selectedCarrier.value.modals.changed24.errorCode.orEmpty(),
                reshops = (state.analyticsState.value as? AnalyticsState)?.reshopCount ?: 0,
                carrierCodes = state.selectedFlight.value?.carrierCode.orEmpty(),
                eventLabel = "outside check in"
            )
            logDr("POST Success not within 24")
            state.updateDisplayDialog(state.selectedCarrier.value.modals.changed24)
            return
        }
        val modal = state.resolveDialog(status?.reason ?: "generalError")
        if (modal != null) {
            DynamicReaccomAnalytics.onError(
                "modal",
                "unable to confirm",
                "View",
                modal.errorCode.orEmpty(),
                "View Res",
                "Trip summary"
            )
            logDr("POST Failure ${status?.reason}")
            state.updateDisplayDialog(modal)
        } else {
            // The reason matched no dialog, so the generalError dialog is shown without the error
            // analytics event.
            state.updateDisplayDialog(state.resolveDialog("generalError"))
        }
    }

    /**
     * updateExtras runs before any child is launched, so fetchFlightsForTab(0), which reads the
     * pnr from drExtras, starts only after it returns. All of this work runs on
     * dispatcher.default().
     */
    private fun launchCoroutines(extras: DrExtras) {
        viewModelScope.launch(dispatcher.default()) {
            state.updateExtras(extras)
            // Each collectLatest gets its own child, so scenario, content, tab loading and carrier
            // selection run at the same time instead of waiting on one another.
            launch {
                CurrentFlightCollector(this@DynamicReaccomViewModel, extras)(this)
            }
            launch {
                reaccomRepo.getDynamicContent()
                    .collectLatest { content -> DynamicContentCollector(this@DynamicReaccomViewModel)(content) }
            }
            launch {
                fetchFlightsForTab(0)
            }
            launch {
                CarrierCombineCollector(this@DynamicReaccomViewModel)(this)
            }
        }
    }

    /**
     * Shared by both early exits of load; showExtraTab is false because no extras are available.
     */
    private fun showErrorScreen(errorMessage: String) {
        // The error state is set up at once, so the screen can read state before the error is
        // emitted.
        state = DynamicReaccomState(viewModelScope, false)
        viewModelScope.launch(dispatcher.default()) {
            logDr("initializationError: $errorMessage")
            state.initializationError()
        }
    }

    /**
     * The scenario is read once, before the coroutine starts, so a later change does not alter
     * which flight is chosen. Trip-summary analytics are sent on each call; only a UIState.Success
     * scenario marks the rebook as a reissue and selects the current flight. The returned Job lets
     * the caller wait for the selection.
     */
    fun setCurrentAsSelected(): Job {
        val myScenario = state.drScenario.value
        logDr("Setting current flight as selected")
        return viewModelScope.launch(dispatcher.default()) {
            DynamicReaccomAnalytics.tripSummary(
                "Trip summary",
                (state.analyticsState.value as? AnalyticsState)?.processStatus.orEmpty(),
                (state.analyticsState.value as? AnalyticsState)?.eventType.orEmpty(),
                (state.analyticsState.value as? AnalyticsState)?.carrierCodes.orEmpty(),
                "WIP"
            )
            if (myScenario is UIState.Success<*>) {
                val scenario = myScenario.state as DrScenario
                state.setIsReissue(true)
                val myFlight = scenario.toItinerarySliceUI()
                state.updateSelectedFlight(myFlight)
            }
        }
    }

    /**
     * With no extras or pnr the name and locator extras are null; action defaults to null and code
     * to -1.
     */
    fun getIntentResult(action: String? = null, code: Int = -1): Intent {
        val drExtras = state.drExtras.value
        val pnr = drExtras?.pnr
        return Intent().apply {
            putExtra("firstName", pnr?.firstName)
            putExtra("lastName", pnr?.lastName)
            putExtra("recordLocator", pnr?.recordLocator)
            putExtra("action", action)
            putExtra("code", code)
        }
    }

    fun sendRebookedFlightListAnalytics() {
        DynamicReaccomAnalytics.rebookedFlightList(
            processStatus = (state.analyticsState.value as? AnalyticsState)?.processStatus.orEmpty(),
            eventType = (state.analyticsState.value as? AnalyticsState)?.eventType.orEmpty()
        )
    }

    fun dismissDialog() {
        viewModelScope.launch(dispatcher.default()) {
            logDr("dismiss dialog")
            state.updateDisplayDialog(null)
        }
    }

    /**
     * Nothing is posted unless the selected flight has a departure offset and flights, and
     * drExtras holds a pnr. isReissue picks the body: REISSUE with no UniqueId, or REBOOK with a
     * UniqueId built from origin, destination, flights and the departure time in weekly format.
     */
    fun requestRebookConfirmation() {
        viewModelScope.launch(dispatcher.default()) {
            state.loading.value = true
            try {
            val selectedFlight = state.selectedFlight.value
            val pnr = state.drExtras.value?.pnr
            selectedFlight?.departureTimeOffset?.let { departureTime ->
                if (pnr != null && selectedFlight.flights != null) {
                    val body = if (state.isReissue) {
                        RebookRequestBody("REISSUE", null, true, true, false)
                    } else {
                        val uniqueId = UniqueId(
                            selectedFlight.origin,
                            selectedFlight.destination,
                            selectedFlight.flights!!,
                            AATime.toWeeklyTimeFormat(departureTime)
                        )
                        RebookRequestBody("REBOOK", uniqueId, true, false, true)
                    }
                    reaccomRepo.postRebookReissue(
                        pnr.recordLocator,
                        departureTime,
                        pnr.firstName,
                        pnr.lastName,
                        body
                    ).collectLatest { status ->
                        RebookConfirmationHandler(this@DynamicReaccomViewModel, departureTime)(status)
                    }
                    // Loading is cleared once the rebook flow completes.
                    state.loading.value = false
                }
            }
            } finally {
                // Clears loading on every exit, including missing data, a thrown error or
                // cancellation.
                state.loading.value = false
            }
        }
    }

    /**
     * Finishes a choice parked by the "BA" branch of selectAlternativeFlight; with nothing parked,
     * nothing happens and callbackComplete is not called. It runs on viewModelScope's own
     * dispatcher, not dispatcher.default(). dismissDialog only launches its own coroutine, so the
     * dialog is cleared asynchronously.
     */
    fun selectOAFlight(callbackComplete: () -> Unit) = viewModelScope.launch {
        (state.selectingOAFlight.value as? ItinerarySliceUi)?.let { flight ->
            selectFlight(
                flight,
                { dismissDialog() },
                { callbackComplete() }
            )
            // Cleared after selection, so the parked flight cannot be chosen a second time.
            state.updateSelectingOAFlight(null)
        }
    }
}
