/*
 * Declares a Retrofit GET endpoint for flight status that returns an RxJava Observable, and
 * defines the query-parameter names as constants for building its query map.
 */
package com.aa.data2.flightstatus

import com.aa.data2.entity.flightstatus.FlightStatusResponse
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.QueryMap

interface FlightApi {

    companion object {
        // Query Params
        const val SEARCH_TYPE = "searchType"
        const val ORIGIN = "origin"
        const val DESTINATION = "destination"
        const val DEPARTURE_MONTH = "departureMonth"
        const val DEPARTURE_DAY = "departureDay"
        const val NUM_FLIGHTS_TO_DISPLAY = "noOfFlightsToDisplay"
    }

    /**
     * Each map entry becomes one query parameter. A null cacheControlHeader leaves the
     * Cache-Control header off the request.
     */
    @GET("flightstatus")
    fun getFlightStatus(@QueryMap queryMap: Map<String, String>, @Header("Cache-Control") cacheControlHeader: String? = null): Observable<FlightStatusResponse>
}
