/*
 * Posts an offer purchase request to the older service's relative offersFulfillment path and emits
 * the fulfillment response.
 */
package com.aa.data2.offersfulfillment.api

import com.aa.data2.entity.offersfulfillment.OffersFulfillmentResponse
import com.aa.data2.offersfulfillment.request.OfferPurchaseRequest
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Offer fulfillment on the older (MWS) service.
 */
interface OffersFulfillmentApi {

    @POST("offersFulfillment")
    fun getOfferPurchase(@Body request: OfferPurchaseRequest): Observable<OffersFulfillmentResponse>
}
