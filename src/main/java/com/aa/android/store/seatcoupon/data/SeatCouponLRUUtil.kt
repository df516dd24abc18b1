/*
 * Keeps seat coupon service responses for the whole process. The ancillary details response sits
 * in an LruCache under the single key CACHE_ID, and the retrieve and eligibility responses are
 * plain nullable fields. Because this is an object, all callers share this state until clearCache
 * resets all three.
 */
package com.aa.android.store.seatcoupon.data

import androidx.collection.LruCache

import com.aa.android.seatcoupons.util.SeatCouponConstants
import com.aa.android.store.seatcoupon.ui.model.AncillaryMerchandisingDetailsResponse
import com.aa.android.store.seatcoupon.ui.model.CouponEligibilityResponse
import com.aa.android.store.seatcoupon.ui.model.SeatCouponRetrieveResponse

object SeatCouponLRUUtil {

    /**
     * With only CACHE_ID ever used as a key, the cache never holds more than one entry.
     */
    private var mCacheSize: Int = 256
    private var mAncillaryResponseCache: LruCache<String, AncillaryMerchandisingDetailsResponse>? = null
    private var mSeatCouponRetrieveResponse: SeatCouponRetrieveResponse? = null
    private var mCouponEligibilityResponse: CouponEligibilityResponse? = null

    init {
        mAncillaryResponseCache = LruCache(mCacheSize)
    }

    fun getAncillaryDetailResponse() = mAncillaryResponseCache?.get(SeatCouponConstants.CACHE_ID)

    fun setAncillaryDetailResponse(
        respObj: AncillaryMerchandisingDetailsResponse?
    ) {
        // A null response is ignored, so an earlier cached response stays in place.
        if (respObj == null) return
        mAncillaryResponseCache?.put(SeatCouponConstants.CACHE_ID, respObj)
    }

    fun clearCache() {
        mAncillaryResponseCache?.remove(SeatCouponConstants.CACHE_ID)
        clearSeatCouponResponseData()
        clearCouponEligibilityResponse()
    }

    fun getSeatCouponRetrieveResponse() = mSeatCouponRetrieveResponse
    /**
     * Unlike the ancillary setter, passing null here clears the stored response.
     */
    fun setSeatCouponRetrieveResponse(respObj: SeatCouponRetrieveResponse?) {
        mSeatCouponRetrieveResponse = respObj
    }

    fun getCouponEligibilityResponse() = mCouponEligibilityResponse
    fun setCouponEligibilityResponse(coupons: CouponEligibilityResponse?) {
        mCouponEligibilityResponse = coupons
    }

    fun clearCouponEligibilityResponse() {
        mCouponEligibilityResponse = null
    }

    fun clearSeatCouponResponseData() {
        mSeatCouponRetrieveResponse = null
    }


}
