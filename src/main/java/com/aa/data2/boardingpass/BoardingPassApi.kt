package com.aa.data2.boardingpass

import com.aa.data2.entity.boardingpass.BoardingPassResponse
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * This interface represents a Retrofit API for Boarding Pass API. This API performs HTTP get
 * request for Boarding Pass API and the response is asynchronous Boarding Pass response.
 */
interface BoardingPassApi {
    /**
     * Looks up a boarding pass by its key alone.
     */
    @GET("boardingpass")
    fun boardingPass(@Query("boardingPassKey") boardingPassKey: String): Observable<BoardingPassResponse>

    /**
     * This is the same endpoint, but it identifies the pass by traveler, record locator and flight
     * details, and every query value is non-null.
     */
    @GET("boardingpass")
    fun boardingPass(
        @Query("firstName") firstName: String,
        @Query("lastName") lastName: String,
        @Query("recordLocator") recordLocator: String,
        @Query("travelerId") travelerId: String,
        @Query("flightNumber") flightNumber: String,
        @Query("originCode") originCode: String
    ): Observable<BoardingPassResponse>
}
