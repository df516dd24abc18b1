/*
 * Client for the legacy dot-com miles-and-upgrades summary endpoint, which yields
 * MilesAndUpgradesData. getMilesAndUpgradesData subscribes straight away, runs the Retrofit call
 * on the IO scheduler and delivers the outcome to an RxRequestListener on the Android main thread.
 */
package com.aa.android.account.data.legacydotcom;

import com.aa.android.aabase.AALibUtils;
import com.aa.android.account.model.MilesAndUpgradesData;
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

public class MilesAndUpgradesApi extends RxRetrofitCallable<MilesAndUpgradesData, MilesAndUpgradesApi.Service> {

    @Inject
    public MilesAndUpgradesApi() {
        super(MilesAndUpgradesData.class, Service.class);
    }


    @Override
    public RestAdapter getRestAdapter() {
        return AARestAdapterBase.getLegacyDotComAdapter(AALibUtils.get().getContext());
    }


    /**
     * Unsubscribing the returned Subscription stops either listener callback from firing. A null
     * listener lets the request go ahead but ignores its result.
     */
    public Subscription getMilesAndUpgradesData(final RxRequestListener<MilesAndUpgradesData> listener) {
        return getService().getMilesAndUpgradesData()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<MilesAndUpgradesData>() {
                    @Override public void onCompleted() {
                        //nothing todo
                    }

                    @Override public void onError(Throwable throwable) {
                        if (listener != null) {
                            listener.onError(throwable);
                        }
                    }

                    // Each emitted summary is forwarded as a success; completion that follows is
                    // ignored.
                    @Override public void onNext(MilesAndUpgradesData milesAndUpgradesData) {
                        if (listener != null) {
                            listener.onSuccess(milesAndUpgradesData);
                        }
                    }
                });
    }

    interface Service {
        @GET("/loyalty/api/miles-and-upgrades")
        Observable<MilesAndUpgradesData> getMilesAndUpgradesData();
    }
}
