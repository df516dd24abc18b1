/*
 * Declares the cloud seat endpoints: seat map inventory (regular and instant upsell), seat
 * purchase, booking seat availability, adding seats to the cart, and the change-trip seat map. The
 * first four return RxJava Observables. The last two are suspend functions that return the raw
 * Retrofit Response, so callers must check its status and body themselves.
 */
package com.aa.data2.seats

import com.aa.data2.booking.model.SeatsAvailabilityRequest
import com.aa.data2.booking.model.SeatsAvailabilityResponse
import com.aa.data2.entity.manage.seat.SeatInventoryRequest
import com.aa.data2.seats.entity.SeatsFulfillmentResponse
import com.aa.data2.seats.entity.cart.SeatShoppingCartRequest
import com.aa.data2.seats.entity.cart.SeatShoppingCartResponse
import com.aa.data2.seats.entity.changetrip.ChangeTripSeatInventoryResponse
import com.aa.data2.seats.entity.seatmap.SeatInventoryResponse
import io.reactivex.rxjava3.core.Observable
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

interface SeatsApiCloud {

    /**
     * A null aaNumber or itemId is left out of the request.
     */
    @GET("apiv2/mobile-manage/seats/v1.0/seatInventory")
    fun get(
        @Query("aadvantageNumber") aaNumber: String?,
        @Query("firstName") firstName: String,
        @Query("lastName") lastName: String,
        @Query("recordLocator") recordLocator: String,
        @Query("segmentIds") segmentIds: String,
        @Query("itemId") itemId: String?
    ): Observable<SeatInventoryResponse>

    /**
     * Same query shape as get, except cabinName replaces itemId. A null aaNumber or cabinName is
     * left out of the query.
     */
    @GET("apiv2/mobile-manage/seats/v1.0/instantUpsell/seatInventory")
    fun getInstantUpsellSeatInventory(
        @Query("aadvantageNumber") aaNumber: String?,
        @Query("firstName") firstName: String,
        @Query("lastName") lastName: String,
        @Query("recordLocator") recordLocator: String,
        @Query("segmentIds") segmentIds: String,
        @Query("cabinName") cabinName: String?
    ): Observable<SeatInventoryResponse>

    /**
     * The fulfillment request is a JSON text built by the caller.
     */
    @POST("api/mobile-buy/buy_v1/merchFulfill")
    fun fulfillSeats(
        @Header("x-aadvantage-number") aaNumber: String,
        @Body seatsFulfillmentRequest: String
    ): Observable<SeatsFulfillmentResponse>

    /**
     * This call lives under the booking path, unlike the seat map calls, which sit under manage.
     */
    @POST("apiv2/mobile-booking/seats/availability/v1.0")
    fun postSeatsAvailability(@Body request: SeatsAvailabilityRequest): Observable<SeatsAvailabilityResponse>

    /**
     * A non-2xx status arrives as a Response with an error body rather than a thrown exception;
     * network failures still throw from the suspend call.
     */
    @POST("apiv2/mobile-manage/seats/v1.0/shoppingCart")
    suspend fun addToShoppingCart(@Body request: SeatShoppingCartRequest): Response<SeatShoppingCartResponse>

    @POST("apiv2/mobile-change/changeTrip/v1.0/seatInventory")
    suspend fun getChangeTripSeatInventory(@Body request: SeatInventoryRequest): Response<ChangeTripSeatInventoryResponse>
}
