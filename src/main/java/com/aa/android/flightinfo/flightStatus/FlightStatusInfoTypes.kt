/*
 * Defines three enum constants, each naming one flight status info type.
 */
package com.aa.android.flightinfo.flightStatus

enum class FlightStatusInfoTypes {
    FLIGHT_SCHEDULE,
    FLIGHT_CARD,
    HOME
}
