/*
 * Declares the Retrofit endpoints for booking searches and the profile-entities lookup. Each
 * returns an RxJava Observable of a typed response model. Every method takes an x-acf-sensor-data
 * header whose default, CYFMonitor.getSensorData(), Kotlin evaluates anew on each call that omits
 * it, so callers normally pass only the request data. The three award endpoints are deprecated,
 * and each ReplaceWith names a v2.0 method that takes the same BookingSearchRequest body and
 * returns the same response type.
 */
package com.aa.data2.booking

import com.aa.data2.booking.model.BookingSearchRequest
import com.aa.data2.booking.model.ItineraryResponse
import com.aa.data2.booking.model.ItineraryRevenueResponse
import com.aa.data2.booking.model.SmbResponse
import com.aa.data2.booking.model.SummaryResponse
import com.aa.data2.booking.model.WeeklyResponse
import com.akamai.botman.CYFMonitor
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

interface BookingApi {

    /**
     * Award itinerary search. Moving to postItinerarySearchV2 changes only the path, since the
     * body and ItineraryResponse stay the same.
     */
    @Deprecated("Deprecated by AAFeatureNativeBookingRevenueSearch", ReplaceWith("postItinerarySearchV2"))
    @POST("apiv2/mobile-booking/search/award/itinerary/v1.0")
    fun postAwardItinerarySearch(
        @Body request: BookingSearchRequest,
        @Header("x-acf-sensor-data") sensorData: String = CYFMonitor.getSensorData()
    ): Observable<ItineraryResponse>

    @Deprecated("Deprecated by AAFeatureNativeBookingRevenueSearch", ReplaceWith("postSummaryV2"))
    @POST("apiv2/mobile-booking/search/award/summary/v1.0")
    fun postAwardSummary(
        @Body request: BookingSearchRequest,
        @Header("x-acf-sensor-data") sensorData: String = CYFMonitor.getSensorData()
    ): Observable<SummaryResponse>

    @Deprecated("Deprecated by AAFeatureNativeBookingRevenueSearch", ReplaceWith("postWeeklySearchV2"))
    @POST("apiv2/mobile-booking/search/award/weekly/v1.0")
    fun postAwardWeeklySearch(
        @Body request: BookingSearchRequest,
        @Header("x-acf-sensor-data") sensorData: String = CYFMonitor.getSensorData()
    ): Observable<WeeklyResponse>

    /**
     * The only GET here: its inputs go out as URL query parameters instead of a body, so each
     * value, including the two Booleans, ends up as text in the URL.
     */
    @GET("apiv2/mobile-booking/profile/entities/v1.0")
    fun getSmb(
        @Query("aadvantageNumber") aadvantageNumber: String,
        @Query("tripLink") tripLink: Boolean,
        @Query("smbEligible") smbEligible: Boolean,
        @Query("transactionID") transactionID: String,
        @Header("x-acf-sensor-data") sensorData: String = CYFMonitor.getSensorData()
    ): Observable<SmbResponse>

    /**
     * Returns ItineraryRevenueResponse, a type that none of the award or v2.0 searches use, and no
     * deprecation points to it.
     */
    @POST("apiv2/mobile-booking/search/airfare/itinerary/v1.0")
    fun postItineraryRevenueSearch(
        @Body request: BookingSearchRequest,
        @Header("x-acf-sensor-data") sensorData: String = CYFMonitor.getSensorData()
    ): Observable<ItineraryRevenueResponse>

    @POST("apiv2/mobile-booking/search/itinerary/v2.0")
    fun postItinerarySearchV2(
        @Body request: BookingSearchRequest,
        @Header("x-acf-sensor-data") sensorData: String = CYFMonitor.getSensorData()
    ): Observable<ItineraryResponse>

    @POST("apiv2/mobile-booking/search/summary/v2.0")
    fun postSummaryV2(
        @Body request: BookingSearchRequest,
        @Header("x-acf-sensor-data") sensorData: String = CYFMonitor.getSensorData()
    ): Observable<SummaryResponse>

    @POST("apiv2/mobile-booking/search/weekly/v2.0")
    fun postWeeklySearchV2(
        @Body request: BookingSearchRequest,
        @Header("x-acf-sensor-data") sensorData: String = CYFMonitor.getSensorData()
    ): Observable<WeeklyResponse>
}
