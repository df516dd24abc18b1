package com.aa.android.store.seatcoupon.data

import androidx.collection.LruCache
import com.aa.android.store.seatcoupon.ui.model.AncillaryMerchandisingDetailsResponse
import com.aa.android.store.seatcoupon.ui.model.CouponEligibilityResponse
import com.aa.android.store.seatcoupon.ui.model.SeatCouponRetrieveResponse

/**
 * Process-wide holder of the last seat coupon responses, kept across the seat, coupon and payment
 * screens until replaced or cleared (e.g. on sign-out).
 */
object SeatCouponLRUUtil {

    private const val CACHE_ID = "seat_coupon_ancillary_details"

    private val ancillaryResponseCache = LruCache<String, AncillaryMerchandisingDetailsResponse>(1)

    var seatCouponRetrieveResponse: SeatCouponRetrieveResponse? = null

    var couponEligibilityResponse: CouponEligibilityResponse? = null

    fun getAncillaryDetailResponse(): AncillaryMerchandisingDetailsResponse? =
        ancillaryResponseCache.get(CACHE_ID)

    /**
     * A null response is ignored, so the last stored one stays.
     */
    fun setAncillaryDetailResponse(response: AncillaryMerchandisingDetailsResponse?) {
        if (response == null) return
        ancillaryResponseCache.put(CACHE_ID, response)
    }

    /**
     * Drops all three held responses.
     */
    fun clearCache() {
        ancillaryResponseCache.remove(CACHE_ID)
        seatCouponRetrieveResponse = null
        couponEligibilityResponse = null
    }
}
