/*
 * Retrofit interface that posts an instant upsell fulfillment request as the JSON body and emits
 * the fulfillment response through an Observable.
 */
package com.aa.data2.instantupsell

import com.aa.data2.instantupsell.entity.InstantUpsellFulfillmentResponse
import com.aa.data2.instantupsell.request.InstantUpsellFulfillmentRequest
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.Body
import retrofit2.http.POST

interface InstantUpsellFulfillmentApi {

    @POST("apiv2/instantupsell/v1.0.0/fulfillment")
    fun fulfillInstantUpsell(@Body request: InstantUpsellFulfillmentRequest): Observable<InstantUpsellFulfillmentResponse>
}
