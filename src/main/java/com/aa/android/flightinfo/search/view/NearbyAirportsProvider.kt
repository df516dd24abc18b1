/*
 * Contract for a source that emits nearby-airport lookup results as an Observable.
 */
package com.aa.android.flightinfo.search.view

import io.reactivex.rxjava3.core.Observable

interface NearbyAirportsProvider {
    fun getNearbyAirports(): Observable<NearbyAirportsResponse>
}
