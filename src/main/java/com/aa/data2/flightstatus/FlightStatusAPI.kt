/*
 * Retrofit interface for the flight status lookup, where every query parameter comes from a map
 * supplied by the caller.
 */
package com.aa.data2.flightstatus

import com.aa.data2.entity.flightstatus.FlightStatusResponse
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.QueryMap

interface FlightStatusAPI {

    /**
     * Query key names that callers can use when building the map.
     */
    companion object {
        const val NUM_FLIGHTS_TO_DISPLAY = "noOfFlightsToDisplay"
        const val SEARCH_TYPE = "searchType"
        const val ORIGIN = "origin"
        const val DESTINATION = "destination"
        const val DEPARTURE_DAY = "departureDay"
        const val DEPARTURE_MONTH = "departureMonth"
    }


    /**
     * Each map entry is sent as one query parameter. A null Cache-Control value leaves that header
     * out.
     */
    @GET("api/mobile-fly/flybff/flightstatus")
    fun getFlightStatus(@QueryMap queryMap: Map<String, String>,
                        @Header("Cache-Control")
                        headerValue: String? = null): Observable<FlightStatusResponse>
}
