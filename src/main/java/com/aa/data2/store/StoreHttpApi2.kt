/*
 * Declares the multiproduct 1.0.0 fulfillment POST under the apiv2 prefix, emitting the response
 * as an RxJava Observable.
 */
package com.aa.data2.store

import com.aa.data2.store.model.FulfillmentRequest
import com.aa.data2.store.model.FulfillmentResponse
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.Body
import retrofit2.http.POST

@Deprecated("This is for 1.0 of multiproduct service, can remove when releasing 1.1")
interface StoreHttpApi2 {

    @POST("/apiv2/instantupsell/multiproduct/v1.0.0/fulfillment")
    fun purchase(@Body fulfillmentRequest: FulfillmentRequest): Observable<FulfillmentResponse>
}
