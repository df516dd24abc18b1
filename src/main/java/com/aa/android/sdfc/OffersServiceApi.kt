package com.aa.android.sdfc

import io.reactivex.rxjava3.core.Observable

import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Paths resolve against the Retrofit base URL; each body is a prebuilt string.
 */
interface OffersServiceApi {

    /**
     * Retrieve Offers data from SDFC
     */
    @POST("offers")
    fun offers(@Body jsonBody: String): Observable<Offers>

    /**
     * Retrieve data from SDFC for Eligible offers types
     */
    @POST("eligibleOfferTypes")
    fun eligibleOfferTypes(@Body jsonBody: String): Observable<EligibleOfferTypes>
}
