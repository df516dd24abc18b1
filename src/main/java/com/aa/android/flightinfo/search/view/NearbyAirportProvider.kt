package com.aa.android.flightinfo.search.view

import io.reactivex.rxjava3.core.Observable

/**
 * Looks up the airports near the user's location (the "use my location" buttons of the airport
 * fields).
 */
interface NearbyAirportProvider {
    fun getNearbyAirport(): Observable<NearbyAirportResponse>
}
