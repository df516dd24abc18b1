/*
 * Builds DataRequest objects for the eligibility and offers calls and runs each through
 * DataRequestManager, which returns an Observable of DataResponse. Each key joins the request's
 * record locator and the call name. Eligibility sets the key as both cache key and request key,
 * and also sends it to the API. Offers pick one of two endpoints by a flag and mark the request
 * freshRequired before handing it over.
 */
package com.aa.data2.manage

import com.aa.data2.entity.manage.sdfc.SDFCEligibilityRequest
import com.aa.data2.entity.manage.sdfc.SDFCEligibilityResponse
import com.aa.data2.entity.manage.sdfc.SDFCOffersRequest
import com.aa.data2.entity.manage.sdfc.SDFCOffersResponse
import com.aa.dataretrieval2.DataRequest
import com.aa.dataretrieval2.DataRequestManager
import com.aa.dataretrieval2.DataResponse

import io.reactivex.rxjava3.core.Observable

import javax.inject.Inject

class OffersRepository @Inject constructor(
    var dataRequestManager: DataRequestManager,
    var api: OffersServiceApi,
    var sdfcApi: SameDayFlightChangeApi) {

    /**
     * With record locator ABC123 the key is "ABC123|getSdfcEligibility".
     */
    fun getSdfcEligibility(sdfcEligibilityRequest: SDFCEligibilityRequest): Observable<DataResponse<SDFCEligibilityResponse>> {

        // Cache and request key: record locator plus the call name.
        val requestCacheKey = sdfcEligibilityRequest.recordLocator + "|getSdfcEligibility"
        val dataRequest = object : DataRequest<SDFCEligibilityResponse>() {
            
            override fun getCacheKey(): String {
                return requestCacheKey
            }

            override fun getNetworkObservable(): Observable<SDFCEligibilityResponse> {
                // The same key string is sent to the API alongside the request body.
                return sdfcApi.getSdfcEligibility(requestCacheKey, sdfcEligibilityRequest)
            }

            override fun getRequestKey(): String {
                return requestCacheKey
            }

            override fun getType(): Class<SDFCEligibilityResponse> {
                return SDFCEligibilityResponse::class.java
            }
            
        }
        return dataRequestManager.getData(dataRequest)

    }

    /**
     * With sdfcOffersNewApi false, sdfcApi.offers is used; with true, sdfcApi.getSdfcOffers is
     * used. Either way the key is, for ABC123, "ABC123|getSdfcOffers", and no cache key override
     * is given.
     */
    fun getSdfcOffers(sdfcOffersRequest: SDFCOffersRequest, sdfcOffersNewApi: Boolean): Observable<DataResponse<SDFCOffersResponse>> {

        val requestCacheKey = sdfcOffersRequest.recordLocator + "|getSdfcOffers"

        if (!sdfcOffersNewApi) {

            // Here the observable is obtained from sdfcApi.offers up front, before the request
            // manager runs, and getNetworkObservable returns that same instance.
            val offersObservable: Observable<SDFCOffersResponse> = sdfcApi.offers(sdfcOffersRequest)

            val dataRequest = object : DataRequest<SDFCOffersResponse>() {

                override fun getNetworkObservable(): Observable<SDFCOffersResponse> {
                    return offersObservable
                }

                override fun getRequestKey(): String {
                    return requestCacheKey
                }

                override fun getType(): Class<SDFCOffersResponse> {
                    return SDFCOffersResponse::class.java
                }

            }
            // Both branches set freshRequired, so they behave alike apart from the endpoint
            // called.
            dataRequest.freshRequired = true
            return dataRequestManager.getData(dataRequest)
        } 

        // Despite its name this holds a DataRequest, and its endpoint is only called when
        // getNetworkObservable is invoked.
        val offersObservable = object : DataRequest<SDFCOffersResponse>() {

            override fun getNetworkObservable(): Observable<SDFCOffersResponse> {
                return sdfcApi.getSdfcOffers(sdfcOffersRequest)
            }

            override fun getRequestKey(): String {
                return requestCacheKey
            }

            override fun getType(): Class<SDFCOffersResponse> {
                return SDFCOffersResponse::class.java
            }

        }
        // Set before getData so the flag is already on the request when the manager receives it.
        offersObservable.freshRequired = true

        return dataRequestManager.getData(offersObservable)
    }
}
