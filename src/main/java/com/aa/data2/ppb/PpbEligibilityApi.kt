/*
 * Asks the prepaid bags service which bag products a trip's travelers can buy, sending the record
 * locator, traveler and slice as query values.
 */
package com.aa.data2.ppb

import com.aa.data2.entity.ppb.PpbEligibility
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query

/**
 * Retrofit drops a null travelerId from the query, and a null cacheControl sends no Cache-Control
 * header.
 */
interface PpbEligibilityApi {

    /**
     * A non-null cacheControl ("no-cache") asks the service for fresh eligibility.
     */
    @GET("api/prepaidbags/viewRes/products")
    fun getEligibility(
        @Query("recordLocator") recordLocator: String,
        @Query("travelerId") travelerId: String?,
        @Query("sliceInfo") sliceInfo: String,
        @Header("Cache-Control") cacheControl: String?
    ): Observable<PpbEligibility>
}
