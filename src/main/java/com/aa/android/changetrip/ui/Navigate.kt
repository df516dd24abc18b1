/*
 * Sealed set of navigation requests, each subclass carrying just the arguments its destination
 * needs, such as an origin flag with a position, a date or a slice hash.
 */
package com.aa.android.changetrip.ui

import com.aa.android.compose_ui.ui.changetrip.ChangeTripItineraryUiModel
import java.time.LocalDate

sealed class Navigate {
    class NearbyAirport(val isOrigin: Boolean, val position: Int) : Navigate()
    class AirportList(val isOrigin: Boolean, val position: Int) : Navigate()
    object Sort : Navigate()
    class Calendar(val position: Int, val date: LocalDate) : Navigate()
    class Details(val changeTripItineraryUiModel: ChangeTripItineraryUiModel) : Navigate()
    class SeatsAvailability(val sliceHash: String) : Navigate()
    class BagAndOptionalFees : Navigate()
    object Back : Navigate()
}
