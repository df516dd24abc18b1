/*
 * Posts an ancillary merchandising details request and passes the parsed response, or the error,
 * to an RxRequestListener. The base callable builds the Service from whatever getRestAdapter
 * returns, and here that is the shared seat coupon adapter for the app context. The request runs
 * on the IO scheduler and its result is delivered on the Android main thread, so listener
 * callbacks may update UI. The returned Subscription lets the caller cancel a call that is still
 * pending.
 */
package com.aa.android.seatcoupons.api

import com.aa.android.aabase.AALibUtils
import com.aa.android.network.api.callable.RxRetrofitCallable
import com.aa.android.network.api.client.AARestAdapterBase
import com.aa.android.network.listeners.RxRequestListener
import com.aa.android.seatcoupons.model.AncillaryMerchandisingDetailsRequest
import com.aa.android.seatcoupons.model.AncillaryMerchandisingDetailsResponse
import retrofit.RestAdapter
import retrofit.http.Body
import retrofit.http.POST
import rx.Observable
import rx.Subscriber
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class AncillaryMerchandisingDetailsApi : RxRetrofitCallable<AncillaryMerchandisingDetailsResponse, AncillaryMerchandisingDetailsApi.Service>(AncillaryMerchandisingDetailsResponse::class.java, AncillaryMerchandisingDetailsApi.Service::class.java) {
    interface Service {
        /**
         * This path is relative to the base URL of the seat coupon adapter.
         */
        @POST("/api/loyalty/coupons/seats/ancillarymerchandisingdetails")
        fun getRepricedCoupons(@Body jsonBody: AncillaryMerchandisingDetailsRequest): Observable<AncillaryMerchandisingDetailsResponse>
    }

    override fun getRestAdapter(): RestAdapter = AARestAdapterBase.getSeatCouponAdapter(AALibUtils.get().context)

    fun getAncillaryMerchandisingDetails(jsonBody: AncillaryMerchandisingDetailsRequest, listener: RxRequestListener<AncillaryMerchandisingDetailsResponse>): Subscription {
        return getService().getRepricedCoupons(jsonBody)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Subscriber<AncillaryMerchandisingDetailsResponse>() {
                // Completion carries no data, so the listener only ever hears onSuccess or
                // onError.
                override fun onCompleted() {}
                override fun onError(e: Throwable) {
                    listener.onError(e)
                }

                // The response goes to the listener unchanged, with no region or other state
                // recorded.
                override fun onNext(response: AncillaryMerchandisingDetailsResponse) {
                    listener.onSuccess(response)
                }
            })
    }
}
