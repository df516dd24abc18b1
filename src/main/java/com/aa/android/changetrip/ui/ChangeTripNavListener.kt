package com.aa.android.changetrip.ui

import java.time.LocalDate

/**
 * Receives the navigation requests of the change-trip screens (the activity implements it). The
 * update-details shortcuts are the matching [Navigate] events.
 */
interface ChangeTripNavListener {
    fun onNavigate(navigate: Navigate)

    fun onOriginAirportClicked(position: Int) = onNavigate(Navigate.AirportList(true, position))

    fun onDestinationAirportClicked(position: Int) = onNavigate(Navigate.AirportList(false, position))

    fun onOriginNearbyAirportClicked(position: Int) = onNavigate(Navigate.NearbyAirport(true, position))

    fun onDestinationNearbyAirportClicked(position: Int) = onNavigate(Navigate.NearbyAirport(false, position))

    fun onCalendarClicked(position: Int, date: LocalDate) = onNavigate(Navigate.Calendar(position, date))
}
