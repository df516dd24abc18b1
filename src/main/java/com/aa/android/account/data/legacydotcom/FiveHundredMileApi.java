/*
 * Client for the legacy dot-com e500 miles-and-upgrades endpoint, which yields
 * MilesAndUpgradesDetailData. getMilesAndUpgradesData subscribes at once. It runs the Retrofit
 * call on the IO scheduler and passes the result or error to an RxRequestListener on the Android
 * main thread.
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

public class FiveHundredMileApi extends RxRetrofitCallable<MilesAndUpgradesDetailData, FiveHundredMileApi.Service> {

    @Inject
    public FiveHundredMileApi() {
        super(MilesAndUpgradesDetailData.class, Service.class);
    }


    @Override
    public RestAdapter getRestAdapter() {
        return AARestAdapterBase.getLegacyDotComAdapter(AALibUtils.get().getContext());
    }


    /**
     * The returned Subscription lets the caller unsubscribe, after which neither listener callback
     * fires. A null listener still lets the request run but drops its outcome.
     */
    public Subscription getMilesAndUpgradesData(final RxRequestListener<MilesAndUpgradesDetailData> listener) {
        return getService().getFiveHundredMileUpgradeData()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<MilesAndUpgradesDetailData>() {
                    // Completion is not passed on; only onNext and onError reach the listener.
                    @Override public void onCompleted() {
                        //nothing todo
                    }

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
        @GET("/loyalty/api/miles-and-upgrades/e500")
        Observable<MilesAndUpgradesDetailData> getFiveHundredMileUpgradeData();
    }
}
