/*
 * Declares the Retrofit endpoints for the co-brand card feature: a GET reads an application's
 * status by transaction id and record locator, and a POST sends a request body to fetch a Citi ad
 * offer, each returning an RxJava Observable.
 */
package com.aa.android.cobrand.api

import com.aa.android.cobrand.model.CitiAd
import com.aa.android.cobrand.model.CitiAdOfferRequest
import com.aa.android.cobrand.model.CitiApplicationStatus
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface CobrandApi {

    /**
     * deviceType defaults to "app", so Kotlin callers need only supply the transaction id and
     * record locator.
     */
    @GET("api/loyalty/cobrand/appStatus")
    fun getApplicationStatus(
        @Query("transactionId") transactionId: String,
        @Query("recordLocator") recordLocator: String,
        @Query("deviceType") deviceType: String = "app",
    ): Observable<CitiApplicationStatus>

    @POST("api/loyalty/cobrand/offer")
    fun getCitiAdOffer(
        @Body requestBody: CitiAdOfferRequest
    ): Observable<CitiAd>
}
