/*
 * Client for the legacy dot-com swu miles-and-upgrades endpoint; it yields the same
 * MilesAndUpgradesDetailData type as the e500 client. getSystemwideUpgradesData subscribes
 * immediately, runs the call on the IO scheduler and hands the result or error to an
 * RxRequestListener on the Android main thread.
 */
package com.aa.android.account.data.legacydotcom;

import com.aa.android.aabase.AALibUtils;
import com.aa.android.account.model.MilesAndUpgradesDetailData;
import com.aa.android.network.api.callable.RxRetrofitCallable;
import com.aa.android.network.api.client.AARestAdapterBase;
import com.aa.android.network.listeners.RxRequestListener;

import javax.inject.Inject;

import retrofit.RestAdapter;
import retrofit.http.GET;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SystemwideUpgradesApi extends RxRetrofitCallable<MilesAndUpgradesDetailData, SystemwideUpgradesApi.Service> {

    @Inject
    public SystemwideUpgradesApi() {
        super(MilesAndUpgradesDetailData.class, Service.class);
    }


    @Override
    public RestAdapter getRestAdapter() {
        return AARestAdapterBase.getLegacyDotComAdapter(AALibUtils.get().getContext());
    }


    /**
     * Keep the returned Subscription to cancel; after unsubscribing, the listener hears nothing.
     * Passing a null listener still sends the request, but its outcome is dropped.
     */
    public Subscription getSystemwideUpgradesData(final RxRequestListener<MilesAndUpgradesDetailData> listener) {
        return getService().getSystemwideUpgradesData()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<MilesAndUpgradesDetailData>() {
                    @Override public void onCompleted() {
                        //nothing todo
                    }

                    // Errors go to the listener once; RxJava ends the stream there, so onNext does
                    // not follow.
                    @Override public void onError(Throwable throwable) {
                        if (listener != null) {
                            listener.onError(throwable);
                        }
                    }

                    @Override public void onNext(MilesAndUpgradesDetailData milesAndUpgradesData) {
                        if (listener != null) {
                            listener.onSuccess(milesAndUpgradesData);
                        }
                    }
                });
    }

    interface Service {
        @GET("/loyalty/api/miles-and-upgrades/swu")
        Observable<MilesAndUpgradesDetailData> getSystemwideUpgradesData();
    }
}
