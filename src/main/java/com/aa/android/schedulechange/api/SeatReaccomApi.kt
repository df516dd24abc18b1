/*
 * Posts a seat reaccommodation request with Retrofit and hands the parsed response to a caller's
 * listener. The class passes its response type and Service interface to RxRetrofitCallable, and
 * getRestAdapter tells that base class which adapter to use. The inherited `service` runs the call
 * on the IO scheduler and delivers the result on the Android main thread.
 */
package com.aa.android.schedulechange.api

import com.aa.android.aabase.AALibUtils
import com.aa.android.network.api.callable.RxRetrofitCallable
import com.aa.android.network.api.client.AARestAdapterBase
import com.aa.android.network.listeners.RxRequestListener
import com.aa.android.schedulechange.model.SeatReaccomData
import com.aa.android.schedulechange.model.SeatReaccomRequest
import javax.inject.Inject
import retrofit.RestAdapter
import retrofit.http.Body
import retrofit.http.POST
import rx.Observable
import rx.Subscriber
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * Api endpoint to call seat reaccom service
 */
class SeatReaccomApi @Inject constructor() : RxRetrofitCallable<SeatReaccomData, SeatReaccomApi.Service>(SeatReaccomData::class.java, Service::class.java) {

    override fun getRestAdapter(): RestAdapter =
        AARestAdapterBase.getCloudAdapter(AALibUtils.get().context)

    interface Service {
        @POST("/api/seatreaccom/history/V1.0")
        fun getSeatsReaccomData(@Body request: SeatReaccomRequest): Observable<SeatReaccomData>
    }

    /**
     * The caller can unsubscribe with the returned Subscription. If the listener is null, results
     * and errors are dropped. onCompleted does nothing, so success is signalled only through
     * onNext.
     */
    fun getSeatsReaccomData(seatReaccomRequest: SeatReaccomRequest, listener: RxRequestListener<SeatReaccomData>?): Subscription {
        return service.getSeatsReaccomData(seatReaccomRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Subscriber<SeatReaccomData>() {
                    override fun onCompleted() {

                    }

                    // Network and parse failures arrive here once and are passed on unchanged,
                    // with no retry.
                    override fun onError(e: Throwable) {
                        listener?.onError(e)

                    }

                    // The call emits one response, which is forwarded as the listener's success.
                    override fun onNext(data: SeatReaccomData) {
                        listener?.onSuccess(data)
                    }
                })
    }

}
