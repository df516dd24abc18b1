/*
 * Fetches standby list data for one passenger and flight with a Retrofit GET on /standbylist that
 * returns an RxJava Observable. get runs the request on the io scheduler, delivers on the Android
 * main thread, and forwards the result or error to an optional listener. The returned Subscription
 * lets the caller unsubscribe so that no further callbacks arrive. The base class is given the
 * result type and Service interface and supplies the proxy through getService().
 */
package com.aa.android.upgrades.network.api;

import com.aa.android.model.standbyupgrade.StandbyData;
import com.aa.android.network.api.callable.RxRetrofitCallable;
import com.aa.android.network.listeners.RxRequestListener;

import retrofit.http.GET;
import retrofit.http.Query;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class StandbyListApi extends RxRetrofitCallable<StandbyData, StandbyListApi.Service> {

    public StandbyListApi() {
        super(StandbyData.class, Service.class);
    }

    public Subscription get(String firstName, String lastName, String recordLocator, String flightNumber, final RxRequestListener<StandbyData> listener) {
        return getService().get(firstName, lastName, recordLocator, flightNumber)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<StandbyData>() {
                    @Override
                    public void onCompleted() {}

                    @Override
                    public void onError(final Throwable e) {
                        // A null listener is allowed: the request still runs and the outcome is
                        // dropped.
                        if (listener != null) {
                            listener.onError(e);
                        }
                    }

                    @Override
                    public void onNext(StandbyData result) {
                        if (listener != null) {
                            listener.onSuccess(result);
                        }
                    }
                });
    }

    interface Service {
        @GET("/standbylist")
        rx.Observable<StandbyData> get(@Query("firstName") String firstName, @Query("lastName") String lastName, @Query("recordLocator") String recordLocator, @Query("flightNumber") String flightNumber);
    }
}
