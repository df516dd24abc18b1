/*
 * Posts auction volunteer analytics to a cloud endpoint and reports the String reply to a
 * listener. The inherited service is typed by the Service interface passed to the base class, and
 * getRestAdapter supplies the cloud adapter built from the app context.
 */
package com.aa.android.auction.api

import com.aa.android.aabase.AALibUtils
import com.aa.android.auction.model.AnalyticsRequestParams
import com.aa.android.network.api.callable.RxRetrofitCallable
import com.aa.android.network.api.client.AARestAdapterBase
import com.aa.android.network.listeners.RxRequestListener
import javax.inject.Inject
import retrofit.RestAdapter
import retrofit.http.Body
import retrofit.http.POST
import rx.Observable
import rx.Subscriber
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

open class AuctionAnalyticsApi @Inject constructor() : RxRetrofitCallable<AuctionAnalyticsApi, AuctionAnalyticsApi.Service>(AuctionAnalyticsApi::class.java, Service::class.java) {

    public override fun getRestAdapter(): RestAdapter =
        AARestAdapterBase.getCloudAdapter(AALibUtils.get().context)

    interface Service {
        // The path is relative to the base URL of the adapter from getRestAdapter.
        @POST("/api/deniedBoarding/auction/proxy/volunteers/analytics")
        fun sendAnalytics(@Body request: AnalyticsRequestParams): Observable<String>
    }

    /**
     * The call runs on the io scheduler and the callbacks arrive on the Android main thread, so
     * the listener may update UI. The returned Subscription lets the caller unsubscribe, after
     * which neither listener method is called.
     */
    open fun sendAnalytics(request: AnalyticsRequestParams, listener: RxRequestListener<String>): Subscription {
        return service.sendAnalytics(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Subscriber<String>() {
                    // Completion is ignored because success is already reported from onNext; a
                    // stream that completes without a value calls neither listener method.
                    override fun onCompleted() {}

                    override fun onError(e: Throwable) {
                        listener.onError(e)
                    }

                    override fun onNext(response: String) {
                        listener.onSuccess(response)
                    }
                })
    }
}
