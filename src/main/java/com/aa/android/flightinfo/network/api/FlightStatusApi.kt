/*
 * Declares a Retrofit service for flight status and schedule lookups whose calls emit SegmentList
 * through RxJava observables, handing the SegmentList and Service classes to the base class.
 * Callers reach the service methods through the base class's service property, and getSearchType
 * supplies the searchType query value for schedule searches.
 */
package com.aa.android.flightinfo.network.api

import com.aa.android.model.reservation.SegmentList
import com.aa.android.network.api.callable.RxRetrofitCallable
import retrofit.http.GET
import retrofit.http.Header
import retrofit.http.Query
import rx.Observable

class FlightStatusApi : RxRetrofitCallable<SegmentList, FlightStatusApi.Service>(
    SegmentList::class.java, Service::class.java
) {
    interface Service {
        /**
         * Full status lookup: the Cache-Control header value is sent as given, and the repository
         * passes "no-cache" when skipping the cache or an empty string otherwise.
         */
        @GET("/flightstatus")
        fun getFlightStatus(
            @Query("flightNumber") flightNumber: String,
            @Query("departureMonth") month: Int,
            @Query("departureDay") day: Int,
            @Query("originCode") originCode: String,
            @Query("destinationCode") destAirportCode: String,
            @Header("Cache-Control") cacheHeader: String
        ): Observable<SegmentList>

        /**
         * Shorter overload on the same path with no airport codes and no cache header.
         */
        @GET("/flightstatus")
        fun getFlightStatus(
            @Query("departureMonth") departureMonth: Int,
            @Query("departureDay") departureDay: Int,
            @Query("flightNumber") flightNumber: String
        ): Observable<SegmentList>

        /**
         * Route search used when no flight number is known; the repository passes 20 as
         * noOfFlightsToDisplay.
         */
        @GET("/flightSchedules")
        fun getFlightSchedules(
            @Query("origin") origin: String,
            @Query("destination") destination: String,
            @Query("departureDay") departureDay: Int,
            @Query("departureMonth") departureMonth: Int,
            @Query("searchType") searchType: String,
            @Query("noOfFlightsToDisplay") noOfFlightsToDisplay: Int
        ): Observable<SegmentList>
    }

    companion object {
        /**
         * Maps true to "flightStatus" and false to "schedule"; the repository passes false for
         * route schedule searches.
         */
        fun getSearchType(forStatus: Boolean): String {
            return if (forStatus) "flightStatus" else "schedule"
        }
    }
}
