/*
 * A mutable holder for one leg's airports, airport code, date and flightPosition, which starts at
 * -1; a private from/to flag defaults to true.
 */
package com.aa.android.booking

class MultiCityFlightModel() {

    var fromAirport: String = ""
    var toAirport: String = ""
    var airportCode: String = ""
    var departureDate = ""
    var isDepartDate = false
    private var fromAirport_: Boolean = true
    var flightPosition = -1

    fun setFromAirport(fromAirport: Boolean) {
        fromAirport_ = fromAirport
    }

    fun isFromAirport(): Boolean {
        return fromAirport_
    }
}
