/*
 * Cloud bag purchase endpoint under the mobile-buy path, taking and returning the same types as
 * BagsFulfillmentApi.
 */
package com.aa.data2.ppb

import com.aa.data2.ppb.entity.BagsFulfillmentResponse
import com.aa.data2.ppb.request.BuyBagsRequest
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.Body
import retrofit2.http.POST

interface BagsFulfillmentApiCloud {

    @POST("api/mobile-buy/buy_v1/bagsFulfillment")
    fun buyBags(@Body request: BuyBagsRequest): Observable<BagsFulfillmentResponse>
}
