/*
 * Posts a coupon eligibility request to the seat coupon endpoint and passes the result to an
 * RxRequestListener on the Android main thread, after running the call on the IO scheduler. On
 * success it stores the response's bffRegion through AANetworkUtils before it notifies the
 * listener. Errors go straight to onError and leave any stored region unchanged. The Service comes
 * from the base callable, built on the same seat coupon adapter that the merchandising details
 * call uses.
 */
package com.aa.android.seatcoupons.api

import com.aa.android.aabase.AALibUtils
import com.aa.android.network.api.callable.RxRetrofitCallable
import com.aa.android.network.api.client.AARestAdapterBase
import com.aa.android.network.listeners.RxRequestListener
import com.aa.android.network.util.AANetworkUtils
import com.aa.android.seatcoupons.model.CouponEligibilityRequest
import com.aa.android.seatcoupons.model.CouponEligibilityResponse
import retrofit.RestAdapter
import retrofit.http.Body
import retrofit.http.POST
import rx.Observable
import rx.Subscriber
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class SeatCouponEligibilityApi : RxRetrofitCallable<CouponEligibilityResponse, SeatCouponEligibilityApi.Service>(CouponEligibilityResponse::class.java, SeatCouponEligibilityApi.Service::class.java) {
    interface Service {
        @POST("/api/loyalty/coupons/seats/eligible")
        fun getSeatCoupons(@Body jsonBody: CouponEligibilityRequest): Observable<CouponEligibilityResponse>
    }

    /**
     * This is the same adapter factory that the ancillary merchandising details call uses.
     */
    override fun getRestAdapter(): RestAdapter = AARestAdapterBase.getSeatCouponAdapter(AALibUtils.get().context)

    fun getSeatCoupons(jsonBody: CouponEligibilityRequest, listener: RxRequestListener<CouponEligibilityResponse>): Subscription {
        return getService().getSeatCoupons(jsonBody)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Subscriber<CouponEligibilityResponse>() {
                override fun onCompleted() {}
                override fun onError(e: Throwable) {
                    listener.onError(e)
                }

                // The region is stored before onSuccess, so any follow-up request the listener
                // starts already sees it.
                override fun onNext(response: CouponEligibilityResponse) {
                    // Remember the region so later seat coupon calls go to the same backend
                    AANetworkUtils.setSeatCouponBffRegionId(response.bffRegion)
                    listener.onSuccess(response)
                }
            })
    }
}
