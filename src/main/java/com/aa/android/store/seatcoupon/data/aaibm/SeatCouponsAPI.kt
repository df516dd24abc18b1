package com.aa.android.store.seatcoupon.data.aaibm

import com.aa.android.store.seatcoupon.ui.model.AncillaryMerchandisingDetailsRequest
import com.aa.android.store.seatcoupon.ui.model.AncillaryMerchandisingDetailsResponse
import com.aa.android.store.seatcoupon.ui.model.CouponEligibilityRequest
import com.aa.android.store.seatcoupon.ui.model.CouponEligibilityResponse
import com.aa.android.store.seatcoupon.ui.model.SeatCouponRepriceRequest
import com.aa.android.store.seatcoupon.ui.model.SeatCouponRepriceResponse
import com.aa.android.store.seatcoupon.ui.model.SeatCouponRetrieveRequest
import com.aa.android.store.seatcoupon.ui.model.SeatCouponRetrieveResponse
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST

/**
 * The seat coupon endpoints of the loyalty service (created on the BFF network client): which
 * coupons the travelers may use, the coupons to choose from, repricing the seats with the chosen
 * coupons, and the repriced merchandising details.
 */
interface SeatCouponsAPI {
    @POST("api/loyalty/coupons/seats/eligible")
    fun couponsEligibilityAPI(
        @Body body: CouponEligibilityRequest,
        @HeaderMap headers: Map<String, String>
    ): Observable<CouponEligibilityResponse>

    @POST("api/loyalty/coupons/seats/all")
    fun retrieveCouponsAPI(
        @Body body: SeatCouponRetrieveRequest,
        @HeaderMap headers: Map<String, String>
    ): Observable<SeatCouponRetrieveResponse>

    @POST("api/loyalty/coupons/seats/reprice")
    fun repriceCouponsAPI(
        @Body body: SeatCouponRepriceRequest,
        @HeaderMap headers: Map<String, String>
    ): Observable<SeatCouponRepriceResponse>

    @POST("api/loyalty/coupons/seats/ancillarymerchandisingdetails")
    fun getRepricedCoupons(
        @Body body: AncillaryMerchandisingDetailsRequest,
        @HeaderMap headers: Map<String, String>
    ): Observable<AncillaryMerchandisingDetailsResponse>
}
