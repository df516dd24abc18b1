/*
 * Fetches a flight's waitlist, with the referrer filling the path and the passenger and flight
 * details sent as query values.
 */
package com.aa.data2.waitlist.api

import com.aa.data2.waitlist.entity.WaitlistResponse
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The referrer path value is required and URL-encoded by Retrofit. originCode and destinationCode
 * go out as originAirportCode and destinationAirportCode.
 */
interface WaitlistApi {

    /**
     * Null query values are left out of the request.
     */
    @GET("apiv2/mobile-fly/waitlist/v1.0/{referrer}")
    fun getWaitlist(
        @Path("referrer") referrer: String,
        @Query("passengerName") passengerName: String?,
        @Query("carrierCode") carrierCode: String?,
        @Query("flightNumber") flightNumber: String?,
        @Query("departureDate") departureDate: String?,
        @Query("originAirportCode") originCode: String?,
        @Query("destinationAirportCode") destinationCode: String?,
        @Query("operatingCarrierCode") operatingCarrierCode: String?
    ): Observable<WaitlistResponse>
}
