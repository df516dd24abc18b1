/*
 * Retrofit contract for one GET call that returns tracking details for a reservation's bags as an
 * Observable of BaggageInfoList.
 */
package com.aa.android.bags.data.aaibm

import com.aa.android.model.util.BaggageInfoList
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * Bag tracking for the bags of a reservation.
 */
interface BagTrackingApi {

    /**
     * All four arguments become query parameters of the same name; bagTags is sent as a single
     * string value.
     */
    @GET("/api/bags/trackBags/v1.0")
    fun getBaggageInfoCloud(
        @Query("recordLocator") recordLocator: String,
        @Query("destAirportCode") destAirportCode: String,
        @Query("bagTags") bagTags: String,
        @Query("travelDate") travelDate: String
    ): Observable<BaggageInfoList>
}
