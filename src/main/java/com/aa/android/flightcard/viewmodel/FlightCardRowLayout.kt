/*
 * Row layout variants; parseAttributes picks one by its index in declaration order, so the order
 * matters.
 */
package com.aa.android.flightcard.viewmodel

enum class FlightCardRowLayout {
    FLIGHT_CARD, HOME_SCREEN
}
