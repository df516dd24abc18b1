/*
 * Submits an instant upgrade by POSTing an UpgradeRequest body to /instantUpgrade and hands the
 * parsed InstantUpgrade to an optional listener. The request is subscribed on a new thread for
 * each call rather than the io pool used by the list APIs, and results are observed on the main
 * thread. Unsubscribing the returned Subscription stops callbacks from reaching the listener.
 */
package com.aa.android.upgrades.network.api;

import com.aa.android.model.upgrades.InstantUpgrade;
import com.aa.android.model.upgrades.UpgradeRequest;
import com.aa.android.network.api.callable.RxRetrofitCallable;
import com.aa.android.network.listeners.RxRequestListener;

import retrofit.http.Body;
import retrofit.http.POST;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class UpgradeApi extends RxRetrofitCallable<InstantUpgrade, UpgradeApi.Service> {

    public UpgradeApi() {
        super(InstantUpgrade.class, Service.class);
    }

    public Subscription request(UpgradeRequest upgradeRequest, final RxRequestListener<InstantUpgrade> listener) {
        // Schedulers.newThread starts a fresh thread for each subscription, here one per request
        // call.
        return getService().requestUpgrade(upgradeRequest)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<InstantUpgrade>() {
                    @Override
                    public void onCompleted() {}

                    @Override
                    public void onNext(InstantUpgrade instantUpgrade) {
                        if (listener != null) {
                            listener.onSuccess(instantUpgrade);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors go to the listener once; with a null listener they are dropped.
                        if (listener != null) {
                            listener.onError(e);
                        }
                    }
                });
    }

    interface Service {

        @POST("/instantUpgrade")
        rx.Observable<InstantUpgrade> requestUpgrade(@Body UpgradeRequest upgradeRequest);
    }
}
