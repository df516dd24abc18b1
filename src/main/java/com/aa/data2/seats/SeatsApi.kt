/*
 * Posts a seat purchase to the older service, with the member number in a header and a
 * caller-built text body.
 */
package com.aa.data2.seats

import com.aa.data2.seats.entity.SeatsFulfillmentResponse
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

/**
 * Seat purchase on the older (MWS) service.
 */
interface SeatsApi {

    @POST("merchFulfill")
    fun fulfillSeats(
        @Header("x-aadvantage-number") aaNumber: String,
        @Body seatsFulfillmentRequest: String
    ): Observable<SeatsFulfillmentResponse>
}
