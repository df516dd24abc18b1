/*
 * Cloud counterpart of the offer purchase endpoint, with the same request and response types as
 * OffersFulfillmentApi, posted under the mobile-buy path.
 */
package com.aa.data2.offersfulfillment.api

import com.aa.data2.entity.offersfulfillment.OffersFulfillmentResponse
import com.aa.data2.offersfulfillment.request.OfferPurchaseRequest
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.Body
import retrofit2.http.POST

interface OffersFulfillmentApiCloud {

    @POST("api/mobile-buy/buy_v1/offersFulfillment")
    fun getOfferPurchase(@Body request: OfferPurchaseRequest): Observable<OffersFulfillmentResponse>
}
