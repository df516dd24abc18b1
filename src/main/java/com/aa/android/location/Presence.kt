package com.aa.android.location

/**
 * Where the user probably is relative to the current trip.
 */
enum class Presence {
    PROBABLY_ON_PLANE,
    AT_DEPARTURE_AIRPORT,
    AT_ARRIVAL_AIRPORT,
    AWAY_FROM_AIRPORT,
    ACCESS_DENIED,
    UNAVAILABLE
}
