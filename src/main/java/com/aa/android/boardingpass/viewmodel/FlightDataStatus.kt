package com.aa.android.boardingpass.viewmodel

/**
 * Whether the flight data of a boarding pass screen could be loaded.
 */
sealed class FlightDataStatus {
    class Success : FlightDataStatus()
    class Failed : FlightDataStatus()
}
