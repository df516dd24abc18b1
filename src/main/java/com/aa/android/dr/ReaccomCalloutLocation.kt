package com.aa.android.dr

/**
 * Holds possible locations that a reaccom callout can be placed
 */
enum class ReaccomCalloutLocation {
    HOME_ACTIVITY_TRAVEL_CUE,
    HOME_ACTIVITY_UPCOMING_TRIPS,
    FLIGHT_CARD
}
