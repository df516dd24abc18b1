/*
 * Wraps four seat coupon endpoints as observable data requests. Each public method calls the
 * matching SeatCouponsAPI method with the request body and fresh headers. It pairs that call with
 * a cache key and the response class, turns on reauthentication and passes the result to
 * DataRequestManager. Each cache key is a fixed prefix plus a PNR or the request's cacheId.
 * getRequestHeaders runs once per call, so every request carries its own transaction id.
 */
package com.aa.android.store.seatcoupon.data

import com.aa.android.store.seatcoupon.data.aaibm.SeatCouponsAPI
import com.aa.android.store.seatcoupon.ui.model.AncillaryMerchandisingDetailsRequest
import com.aa.android.store.seatcoupon.ui.model.AncillaryMerchandisingDetailsResponse
import com.aa.android.store.seatcoupon.ui.model.CouponEligibilityRequest
import com.aa.android.store.seatcoupon.ui.model.CouponEligibilityResponse
import com.aa.android.store.seatcoupon.ui.model.SeatCouponRepriceRequest
import com.aa.android.store.seatcoupon.ui.model.SeatCouponRepriceResponse
import com.aa.android.store.seatcoupon.ui.model.SeatCouponRetrieveRequest
import com.aa.android.store.seatcoupon.ui.model.SeatCouponRetrieveResponse
import com.aa.dataretrieval2.DataRequestManager
import com.aa.dataretrieval2.DataResponse
import com.aa.dataretrieval2.NetworkDataUtils

import io.reactivex.rxjava3.core.Observable

import javax.inject.Inject

/**
 * Repository for the seat coupon eligibility, retrieve, reprice and merchandising details requests
 */
class SeatCouponsRepository @Inject constructor(
    var dataRequestManager: DataRequestManager,
    var seatCouponsAPI: SeatCouponsAPI,
) {
    fun getSeatCoupons(jsonBody: CouponEligibilityRequest):
            Observable<DataResponse<CouponEligibilityResponse>> {
        val dataRequest =
            NetworkDataUtils.getDataRequestObj(
                "$cacheGetSeatCoupons${jsonBody.pnr ?: "cache"}",
                seatCouponsAPI.couponsEligibilityAPI(jsonBody, getRequestHeaders()),
                CouponEligibilityResponse::class.java
            )
        // All four requests are flagged for reauthentication before they reach the manager.
        dataRequest.shouldReauthenticate = true
        // Returns the observable produced by DataRequestManager; this class adds no handling of
        // its own.
        return dataRequestManager.getData(dataRequest)
    }

    fun getChoiceCoupons(jsonRequest: SeatCouponRetrieveRequest):
            Observable<DataResponse<SeatCouponRetrieveResponse>> {
        val dataRequest =
            NetworkDataUtils.getDataRequestObj(
                "$cacheChoiceCoupons${jsonRequest.cacheId}",
                seatCouponsAPI.retrieveCouponsAPI(jsonRequest, getRequestHeaders()),
                SeatCouponRetrieveResponse::class.java
            )
        dataRequest.shouldReauthenticate = true
        return dataRequestManager.getData(dataRequest)
    }

    fun getAppliedCoupons(jsonBody: SeatCouponRepriceRequest):
            Observable<DataResponse<SeatCouponRepriceResponse>> {
        val dataRequest =
            NetworkDataUtils.getDataRequestObj(
                "$cacheAppliedCoupons${jsonBody.cacheId}",
                seatCouponsAPI.repriceCouponsAPI(jsonBody, getRequestHeaders()),
                SeatCouponRepriceResponse::class.java
            )
        dataRequest.shouldReauthenticate = true
        return dataRequestManager.getData(dataRequest)
    }

    fun getAncillaryMerchandisingDetails(jsonBody: AncillaryMerchandisingDetailsRequest):
            Observable<DataResponse<AncillaryMerchandisingDetailsResponse>> {
        val dataRequest =
            NetworkDataUtils.getDataRequestObj(
                "$getAncillaryMerchandisingDetails${jsonBody.cacheId}",
                seatCouponsAPI.getRepricedCoupons(jsonBody, getRequestHeaders()),
                AncillaryMerchandisingDetailsResponse::class.java
            )
        dataRequest.shouldReauthenticate = true
        return dataRequestManager.getData(dataRequest)
    }

    private fun getRequestHeaders(): Map<String, String> {
        val requestHeaders = mutableMapOf<String, String>()
        requestHeaders[CLIENT_ID] = "ANDROID"
        // Joins the current thread id and the current time in milliseconds with an underscore. For
        // example, thread 12 at 5000 ms gives "12_5000", so calls from one thread in the same
        // millisecond get the same id.
        requestHeaders[TRANSACTION_ID] = "${Thread.currentThread().id}_${System.currentTimeMillis()}"
        return requestHeaders
    }

    /**
     * The first four constants are cache key prefixes, and the next two are header names that
     * getRequestHeaders uses.
     */
    companion object {
        const val cacheGetSeatCoupons = "cacheGetSeatCoupons"
        const val cacheChoiceCoupons = "cacheChoiceCoupons"
        const val cacheAppliedCoupons = "cacheAppliedCoupons"
        const val getAncillaryMerchandisingDetails = "getAncillaryMerchandisingDetails"

        const val CLIENT_ID: String = "X-Client-Id"
        const val TRANSACTION_ID: String = "X-Transaction-Id"
        const val LOYALTY_BFF_REGION: String = "Loyalty-Seatcoupons-Bff-Region"
    }
}
