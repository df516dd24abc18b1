/*
 * Builds requests for three prepaid-bag operations (adding offers to a cart, buying bags and
 * checking eligibility) and passes each to DataRequestManager.getData, returning its Observable of
 * DataResponse. Each request is an anonymous DataRequest that supplies a string key, a network
 * Observable from one of the injected API interfaces, and the response class. Flags are set in an
 * apply block before the request is handed over. The cart and fulfillment requests always set
 * freshRequired, while eligibility sets it only when ignoreCache is true.
 */
package com.aa.data2.ppb

import com.aa.data2.entity.ppb.PpbEligibility
import com.aa.data2.ppb.entity.BagsFulfillmentResponse
import com.aa.data2.ppb.entity.BagsShoppingCartResponse
import com.aa.data2.ppb.request.BagsShoppingCartRequest
import com.aa.data2.ppb.request.BuyBagsRequest
import com.aa.dataretrieval2.DataRequest
import com.aa.dataretrieval2.DataRequestManager
import com.aa.dataretrieval2.DataResponse

import io.reactivex.rxjava3.core.Observable

import javax.inject.Inject

class PrepaidBagsRepository @Inject constructor(
    private val dataRequestManager: DataRequestManager,
    private val eligibilityApi: PpbEligibilityApi,
    private val bagsFulfillmentApi: BagsFulfillmentApi,
    private val bagsFulfillmentApiCloud: BagsFulfillmentApiCloud,
    private val prepaidBagsApi: PrepaidBagsApi
) {
    private val BAGS_ELIGIBLITY_SLICE_DAYS = 3

    fun addToShoppingCart(bagsShoppingCartRequest: BagsShoppingCartRequest): Observable<DataResponse<BagsShoppingCartResponse>> {
        return dataRequestManager.getData(object : DataRequest<BagsShoppingCartResponse>() {
            override fun getRequestKey(): String {
                // The record locator and offerKeys are joined with no separator, and offerKeys is
                // rendered through string concatenation. For example, locator ABC123 becomes
                // "bagAddToCart|ABC123" followed directly by the offerKeys text.
                return "bagAddToCart|" + bagsShoppingCartRequest.recordLocator + bagsShoppingCartRequest.offerKeys
            }

            override fun getNetworkObservable(): Observable<BagsShoppingCartResponse> {
                return prepaidBagsApi.addToShoppingCart(bagsShoppingCartRequest)
            }

            override fun getType(): Class<BagsShoppingCartResponse> {
                return BagsShoppingCartResponse::class.java
            }

        }.apply {
            freshRequired = true
        })
    }

    /**
     * useCloud defaults to true, which routes the purchase to bagsFulfillmentApiCloud. Passing
     * false uses bagsFulfillmentApi instead. Only the network Observable changes; the key and the
     * flags are the same for both paths.
     */
    fun fulfillBags(
        buyBagsRequest: BuyBagsRequest,
        useCloud: Boolean = true
    ): Observable<DataResponse<BagsFulfillmentResponse>> {

        return dataRequestManager.getData(object : DataRequest<BagsFulfillmentResponse>() {
            override fun getNetworkObservable(): Observable<BagsFulfillmentResponse> {
                return if (useCloud) bagsFulfillmentApiCloud.buyBags(buyBagsRequest) else bagsFulfillmentApi.buyBags(buyBagsRequest)
            }

            override fun getRequestKey(): String {
                // The locator and travelerId are concatenated without a separator. For example,
                // locator ABC123 and traveler 1 give "bagFulfillment|ABC1231".
                return "bagFulfillment|" + buyBagsRequest.recordLocator + buyBagsRequest.travelerId
            }

            override fun getType(): Class<BagsFulfillmentResponse> {
                return BagsFulfillmentResponse::class.java
            }
        }.apply {
            freshRequired = true
            // Only the fulfillment request sets shouldReauthenticate; the cart and eligibility
            // requests leave it unset.
            shouldReauthenticate = true
        })
    }

    /**
     * A null travelerID is passed to the API as null, and in the key it appears as the text
     * "null". For example, ABC123 with slice S1 gives "ABC123|null|S1|PpbEligibility".
     */
    fun getEligibility(
        recordLocator: String,
        travelerID: String?,
        sliceInfo: String,
        ignoreCache: Boolean
    ): Observable<DataResponse<PpbEligibility>> {
        return dataRequestManager.getData(object : DataRequest<PpbEligibility>() {
            override fun getNetworkObservable(): Observable<PpbEligibility> {
                // ignoreCache passes "no-cache" as the last argument, otherwise null; the same
                // flag also sets freshRequired below.
                return eligibilityApi.getEligibility(
                    recordLocator, travelerID,
                    sliceInfo, if (ignoreCache) "no-cache" else null
                )
            }

            override fun getRequestKey(): String {
                // The key holds the record locator, travelerID and sliceInfo; different
                // ignoreCache values produce the same key.
                return "$recordLocator|$travelerID|$sliceInfo|PpbEligibility"

            }

            override fun getType(): Class<PpbEligibility> {
                return PpbEligibility::class.java
            }
        }.apply {
            freshRequired = ignoreCache
        })

    }
}
