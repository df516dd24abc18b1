/*
 * Posts a SaveVolunteerRequest to the volunteers create endpoint of the cloud adapter and reports
 * the String response to an RxRequestListener. The call runs on the io scheduler. The returned
 * Subscription lets the caller unsubscribe, after which the listener is no longer called.
 */
package com.aa.android.auction.api

import com.aa.android.aabase.AALibUtils
import com.aa.android.auction.model.SaveVolunteerRequest
import com.aa.android.network.api.callable.RxRetrofitCallable
import com.aa.android.network.api.client.AARestAdapterBase
import com.aa.android.network.listeners.RxRequestListener
import retrofit.RestAdapter
import retrofit.http.Body
import retrofit.http.POST
import rx.Observable
import rx.Subscriber
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * Saves the traveler's answer to a volunteer (denied boarding auction) offer on the cloud
 * service; the listener is called on the main thread.
 */
open class VolunteerServiceApi : RxRetrofitCallable<String, VolunteerServiceApi.Service>(String::class.java, Service::class.java) {

    /**
     * The service is created from the shared cloud adapter, which is built with the application
     * context from AALibUtils.
     */
    public override fun getRestAdapter(): RestAdapter =
        AARestAdapterBase.getCloudAdapter(AALibUtils.get().context)

    interface Service {
        @POST("/api/deniedBoarding/auction/proxy/volunteers/create?multiple")
        fun saveUserResponse(@Body request: SaveVolunteerRequest): Observable<String>
    }

    open fun saveUserResponse(request: SaveVolunteerRequest, listener: RxRequestListener<String>): Subscription {
        return service.saveUserResponse(request)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Subscriber<String>() {
                // Completion carries no data, so the listener hears only onSuccess and onError.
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
