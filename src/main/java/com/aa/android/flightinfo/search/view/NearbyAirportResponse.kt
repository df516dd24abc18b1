/*
 * Three states of a nearby-airport lookup: still loading, unavailable, or found with a list of
 * airports.
 */
package com.aa.android.flightinfo.search.view

import com.aa.data2.entity.config.resource.airport.Airport

sealed class NearbyAirportResponse {
    class Loading : NearbyAirportResponse()
    class Unavilable : NearbyAirportResponse()
    data class AirportFound(val airports: List<Airport>) : NearbyAirportResponse()
}
