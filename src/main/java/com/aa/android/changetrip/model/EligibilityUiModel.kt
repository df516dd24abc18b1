/*
 * Holds Compose snapshot state for a trip-change eligibility screen: loading and display-content
 * flags, a nullable skip-choose-flights flag, the flight details and the flight-selection
 * callouts. Each setter writes into one state object, and the matching observe method returns that
 * same object rather than a copy. Composables that read these values therefore recompose when a
 * setter runs. The two lists are replaced in place, so a list a caller already holds stays
 * current.
 */
package com.aa.android.changetrip.model

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList

import com.aa.android.compose_ui.ui.manage.changetrip.FlightDetails
import com.aa.data2.booking.model.Callout

class EligibilityUiModel {

    /**
     * Nullable, so it can hold null as well as true or false, and it starts at false.
     */
    private val skipChooseFlights: MutableState<Boolean?> = mutableStateOf(false)
    private val loading: MutableState<Boolean> = mutableStateOf(false)
    private val displayContent: MutableState<Boolean> = mutableStateOf(false)
    private val flights: SnapshotStateList<FlightDetails> = mutableStateListOf()
    private val flightSelectionCallouts: SnapshotStateList<Callout> = mutableStateListOf()

    /**
     * Clears and then adds into the same list that observeFlights returns; an empty argument
     * leaves the list empty.
     */
    fun setFlightDetails(flightDetails: List<FlightDetails>) {
        flights.clear()
        flights.addAll(flightDetails)
    }

    fun setFlightSelectionCallouts(callouts: List<Callout>) {
        flightSelectionCallouts.clear()
        flightSelectionCallouts.addAll(callouts)
    }

    fun observeDisplayContent(): State<Boolean> {
        return displayContent
    }

    fun observeFlightSelectionCallouts(): SnapshotStateList<Callout> {
        return flightSelectionCallouts
    }

    /**
     * Exposes the live snapshot list as a read-only List, so callers see each later replacement
     * made by setFlightDetails.
     */
    fun observeFlights(): List<FlightDetails> {
        return flights
    }

    fun observeLoading(): State<Boolean> {
        return loading
    }

    fun observeSkipChooseFlights(): State<Boolean?> {
        return skipChooseFlights
    }

    fun setDisplayContent(displayContent: Boolean) {
        this.displayContent.value = displayContent
    }

    fun setLoading(loading: Boolean) {
        this.loading.value = loading
    }

    fun setSkipChooseFlights(skipChooseFlights: Boolean?) {
        this.skipChooseFlights.value = skipChooseFlights
    }
}
