/*
 * Retrofit declarations for cloud endpoints: a reservation lookup with the same parameters as the
 * other reservation API but under a different path, and a reservation-list fetch by loyalty
 * number.
 */
package com.aa.data2.reservation.api

import com.aa.data2.entity.reservation.ReservationResponse
import com.aa.data2.entity.reservation.reservationlist.ReservationListResponse

import io.reactivex.rxjava3.core.Observable

import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query

interface ReservationApiCloud {
    @GET("api/mobilemanage/manage_v1/reservation")
    fun getReservationPassengerNameInHeader(
        @Header("x-passenger-name") passengerName: String, @Query("_") cacheBuster: String,
        @Query("recordLocator") recordLocator: String, @Query("reservationSource") reservationSource: String? = null, @Header("Cache-Control") cacheControl: String? = null): Observable<ReservationResponse>

    /**
     * Leaving the Cache-Control header null omits it, because Retrofit skips null header
     * parameters.
     */
    @GET("api/mobileloyalty/loyalty_v1/reservationlist")
    fun listReservations(@Query("aadvantageNumber") aadvantageNumber: String, @Header("Cache-Control") cacheControl: String? = null): Observable<ReservationListResponse>
}
