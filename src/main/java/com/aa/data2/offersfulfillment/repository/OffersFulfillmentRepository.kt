/*
 * Requests an offer purchase through DataRequestManager, choosing per call between the cloud and
 * non-cloud API. offerFulfillment wraps the chosen API call in a lambda. It then builds a one-off
 * DataRequest around that lambda, which requires fresh data and uses a fixed cache key and a
 * five-minute TTL. The returned Observable is whatever the manager produces for that request.
 */
package com.aa.data2.offersfulfillment.repository

import com.aa.data2.entity.offersfulfillment.OffersFulfillmentResponse
import com.aa.data2.offersfulfillment.api.OffersFulfillmentApi
import com.aa.data2.offersfulfillment.api.OffersFulfillmentApiCloud
import com.aa.data2.offersfulfillment.request.OfferPurchaseRequest
import com.aa.dataretrieval2.DataRequest
import com.aa.dataretrieval2.DataRequestManager
import com.aa.dataretrieval2.DataResponse

import io.reactivex.rxjava3.core.Observable

import java.util.concurrent.TimeUnit

import javax.inject.Inject

/**
 * Repository for Offers Fulfillment API
 */
class OffersFulfillmentRepository @Inject constructor(private val dataRequestManager: DataRequestManager,
                                                      private val offersFulfillmentApi: OffersFulfillmentApi,
                                                      private val offersFulfillmentApiCloud: OffersFulfillmentApiCloud){

    /**
     * useCloud defaults to true. The API call is held in a lambda, so it runs only when the
     * request's getNetworkObservable is invoked.
     */
    fun offerFulfillment(opr: OfferPurchaseRequest, useCloud: Boolean = true): Observable<DataResponse<OffersFulfillmentResponse>> {
        val networkCall: () -> Observable<OffersFulfillmentResponse> = if (useCloud)
            {{ offersFulfillmentApiCloud.getOfferPurchase(opr)}} else
            {{ offersFulfillmentApi.getOfferPurchase(opr) } }
        return dataRequestManager.getData(createDataRequest(networkCall))
    }

    /**
     * A new anonymous DataRequest is created for each call, capturing that call's networkCall.
     */
    private fun createDataRequest(networkCall: () -> Observable<OffersFulfillmentResponse>) =
        object : DataRequest<OffersFulfillmentResponse>(){
            init {
                // Setting the flag in init means it is already set when the manager first receives
                // the request.
                freshRequired = true
            }
            override fun getTtl(result: OffersFulfillmentResponse): Long = TIME_TO_LIVE

            override fun getNetworkObservable(): Observable<OffersFulfillmentResponse> = networkCall()

            // Every purchase uses the same key whatever the OfferPurchaseRequest is, so different
            // requests share one cache entry.
            override fun getRequestKey(): String  = CACHE_KEY

            override fun getType(): Class<OffersFulfillmentResponse> = OffersFulfillmentResponse::class.java
        }

    companion object {
        private const val CACHE_KEY = "cacheKeyOfferFulfillment"
        /**
         * TimeUnit converts 5 minutes to 300000 milliseconds, which getTtl returns for every
         * result.
         */
        private val TIME_TO_LIVE = TimeUnit.MINUTES.toMillis(5)
    }
}
