package com.aa.android.changetrip.viewmodel

import android.os.Parcelable
import com.aa.android.compose_ui.ui.manage.changetrip.FlightDetails
import com.aa.data2.entity.manage.changetrip.ChangeTripFlightDetails
import kotlinx.parcelize.Parcelize

/**
 * What the user picked so far in the change-trip flow, shared by its four view models and kept
 * across recreation (it is saved in the activity's state). Slices are addressed by their slice
 * index in the trip.
 *
 * @property eligibleFlights the trip's flights as the eligibility check returned them
 * @property selectedSliceIndexes the slices the user chose to change, in the order chosen
 * @property newFlights the origin, destination and date entered for each chosen slice
 * @property selections the flight and class picked for each slice
 * @property passengerIds the travelers who change their trip
 * @property checkEligibilityOnSearch true until the first flight search ran
 */
@Parcelize
class ChangeTripSelections(
    private val eligibleFlights: MutableList<FlightDetails> = mutableListOf(),
    val selectedSliceIndexes: MutableList<Int> = mutableListOf(),
    private val newFlights: MutableMap<Int, FlightDetails> = mutableMapOf(),
    private val selections: MutableMap<Int, SelectionInfo> = mutableMapOf(),
    var passengerIds: List<String> = emptyList(),
    var checkEligibilityOnSearch: Boolean = true,
) : Parcelable {

    /**
     * The flight picked for a slice: its solution, hash and cache key as the search returned
     * them, and the title of the chosen cabin.
     */
    @Parcelize
    data class SelectionInfo(
        val solutionId: String,
        val sliceHash: String,
        val cacheKey: String,
        val cabinTitle: String?,
    ) : Parcelable

    @get:JvmName("newFlightDetailsMap")
    val newFlightDetails: Map<Int, FlightDetails>
        get() = newFlights

    fun getNewFlightDetails(): Map<Int, FlightDetails> = newFlights

    fun getEligibleFlights(): List<FlightDetails> = eligibleFlights

    fun setEligibleFlights(flights: List<FlightDetails>) {
        eligibleFlights.clear()
        eligibleFlights.addAll(flights)
    }

    fun setNewFlightDetails(sliceIndex: Int, details: FlightDetails) {
        newFlights[sliceIndex] = details
    }

    /**
     * The details searched for a slice: the ones entered by the user, else the trip's own.
     */
    fun getFlightSearchDetails(sliceIndex: Int): FlightDetails? =
        newFlights[sliceIndex] ?: eligibleFlights.firstOrNull { it.sliceIndex == sliceIndex }

    fun getSelection(sliceIndex: Int): SelectionInfo? = selections[sliceIndex]

    fun setSelection(sliceIndex: Int, selection: SelectionInfo) {
        selections[sliceIndex] = selection
    }

    /**
     * The selection made for the closest chosen slice before this one, which the search for this
     * slice builds on; null for the first chosen slice.
     */
    fun getPreviousSelections(sliceIndex: Int): SelectionInfo? =
        selectedSliceIndexes.filter { it < sliceIndex }.maxOrNull()?.let { selections[it] }

    /**
     * Drops the selections of this slice and every later one.
     */
    fun removeSelections(sliceIndex: Int) {
        selections.keys.removeAll { it >= sliceIndex }
    }

    fun clearClassSelections() {
        selections.clear()
    }

    /**
     * Every flight of the trip as the change-trip requests send it: chosen slices with the
     * entered airports and date, the others as booked.
     */
    @get:JvmName("changeTripFlightDetailsList")
    val changeTripFlightDetails: List<ChangeTripFlightDetails>
        get() = eligibleFlights.map { flight ->
            val details = newFlights[flight.sliceIndex] ?: flight
            ChangeTripFlightDetails(
                direction = flight.label,
                selectedSlice = selectedSliceIndexes.contains(flight.sliceIndex),
                originAirport = ChangeTripFlightDetails.Airport(details.origin, details.originCountryCode),
                destinationAirport = ChangeTripFlightDetails.Airport(details.destination, details.destinationCountryCode),
                departDate = FlightDetails.extendedDateFromMMDDYYYY(details.departDate),
                sliceIndex = flight.sliceIndex,
            )
        }

    fun getChangeTripFlightDetails(): List<ChangeTripFlightDetails> = changeTripFlightDetails
}
