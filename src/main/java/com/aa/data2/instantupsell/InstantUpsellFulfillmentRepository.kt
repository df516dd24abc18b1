/*
 * Wraps the fulfillment API call in an anonymous DataRequest and passes it to DataRequestManager,
 * which returns the result as an Observable of DataResponse. The request supplies a key, the API
 * Observable to run and the response class, and freshRequired is set on it before getData is
 * called.
 */
package com.aa.data2.instantupsell

import com.aa.data2.instantupsell.entity.InstantUpsellFulfillmentResponse
import com.aa.data2.instantupsell.request.InstantUpsellFulfillmentRequest
import com.aa.dataretrieval2.DataRequest
import com.aa.dataretrieval2.DataRequestManager
import com.aa.dataretrieval2.DataResponse

import io.reactivex.rxjava3.core.Observable

import javax.inject.Inject

class InstantUpsellFulfillmentRepository @Inject constructor(
    private val dataRequestManager: DataRequestManager,
    private val instantUpsellFulfillmentApi: InstantUpsellFulfillmentApi,
) {

    fun fulfillInstantUpsell(instantUpsellFulfillmentRequest: InstantUpsellFulfillmentRequest):
            Observable<DataResponse<InstantUpsellFulfillmentResponse>> {
        val request = object : DataRequest<InstantUpsellFulfillmentResponse>() {
            override fun getRequestKey(): String {
                // The prefix is followed directly by recordLocator and then correlationId with no
                // separator between them, so ABC123 and c-1 give
                // instantUpsellFulfillment|ABC123c-1.
                return "instantUpsellFulfillment|" + instantUpsellFulfillmentRequest.recordLocator + instantUpsellFulfillmentRequest.correlationId
            }

            override fun getNetworkObservable(): Observable<InstantUpsellFulfillmentResponse> {
                return instantUpsellFulfillmentApi.fulfillInstantUpsell(instantUpsellFulfillmentRequest)
            }

            override fun getType(): Class<InstantUpsellFulfillmentResponse> {
                return InstantUpsellFulfillmentResponse::class.java
            }
        }
        // The flag is set before getData, so the manager already sees it when it receives the
        // request.
        request.freshRequired = true
        return dataRequestManager.getData(request)
    }
}
