/*
 * Result of a nearby-airport lookup: either Unavilable, carrying nothing, or AirportsFound,
 * carrying the airport list.
 */
package com.aa.android.flightinfo.search.view

import com.aa.data2.entity.config.resource.airport.Airport

sealed class NearbyAirportsResponse {
    class Unavilable : NearbyAirportsResponse()
    data class AirportsFound(val airports: List<Airport>) : NearbyAirportsResponse()
}
