/*
 * Retrofit declaration of a GET reservation lookup that sends the passenger name as a header and
 * the record locator as a query, answered as an RxJava Observable.
 */
package com.aa.data2.reservation.api

import com.aa.data2.entity.reservation.ReservationResponse

import io.reactivex.rxjava3.core.Observable

import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query

interface ReservationApi{

    @GET("reservation")
    fun getReservationPassengerNameInHeader(
        @Header("x-passenger-name") passengerName: String, @Query("_") cacheBuster: String,
        @Query("recordLocator") recordLocator: String, @Query("reservationSource") reservationSource: String? = null, @Header("Cache-Control") cacheControl: String? = null): Observable<ReservationResponse>
}
