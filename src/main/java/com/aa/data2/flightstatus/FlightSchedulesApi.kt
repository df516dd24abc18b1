/*
 * Retrofit interface with one GET call that returns an RxJava Observable of
 * FlightSchedulesResponse for a route on a given day and month.
 */
package com.aa.data2.flightstatus

import com.aa.data2.entity.flightstatus.FlightSchedulesResponse
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query

interface FlightSchedulesApi {
    /**
     * Each argument is sent as the named query parameter. A null Cache-Control value, which is the
     * default, leaves that header out of the request.
     */
    @GET("api/mobilefly/fly_v1/flightSchedules")
    fun getFlightSchedules(@Query("origin") originAirportCode: String,
                           @Query("destination") destinationAirportCode: String,
                           @Query("departureDay") flightDepartureDay: Int,
                           @Query("departureMonth") flightDepartureMonth: Int,
                           @Query("searchType") searchType: String,
                           @Query("noOfFlightsToDisplay") numFlights: Int,
                           @Header("Cache-Control") headerValue: String? = null): Observable<FlightSchedulesResponse>
}
