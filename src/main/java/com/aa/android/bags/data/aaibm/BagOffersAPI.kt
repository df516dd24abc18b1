/*
 * Retrofit contract for one GET call that returns a traveler's prepaid bag offers as an
 * Observable; the Retrofit instance that creates it supplies the host.
 */
package com.aa.android.bags.data.aaibm

import com.aa.android.bags.model.BagOfferResponse
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * Prepaid bag pricing for one traveler of a reservation.
 */
interface BagOffersAPI {

    /**
     * Each argument becomes a query parameter of the same name.
     */
    @GET("/api/prepaidbags/viewRes/offers/prepaid/bags")
    fun getPricing(
        @Query("recordLocator") recordLocator: String,
        @Query("paxId") paxId: String,
        @Query("locale") locale: String
    ): Observable<BagOfferResponse>
}
