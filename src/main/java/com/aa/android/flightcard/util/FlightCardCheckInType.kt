package com.aa.android.flightcard.util

/**
 * Outcome of starting check-in from the flight card, which the card's activity acts on.
 */
enum class FlightCardCheckInType {
    /** Nothing to do. */
    CI_NONE,

    /** Check-in started: the action menu is disabled meanwhile. */
    CI_DISABLE_MENU,

    /** The trip starts with another airline's flight: a message is shown instead. */
    CI_OA_THEN_AA_FLIGHT
}
