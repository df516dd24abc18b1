/*
 * Client for the legacy dot-com banner-rewards endpoint, which yields RewardsAndGiftsData.
 * getGiftsAndRewardsApi starts the call immediately on the IO scheduler and reports success or
 * failure to the given listener on the Android main thread.
 */
package com.aa.android.account.data.legacydotcom;

import com.aa.android.aabase.AALibUtils;
import com.aa.android.account.model.RewardsAndGiftsData;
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

public class GiftsAndRewardsApi extends RxRetrofitCallable<RewardsAndGiftsData, GiftsAndRewardsApi.Service> {

    @Inject
    public GiftsAndRewardsApi() {
        super(RewardsAndGiftsData.class, Service.class);
    }


    @Override
    public RestAdapter getRestAdapter() {
        return AARestAdapterBase.getLegacyDotComAdapter(AALibUtils.get().getContext());
    }


    /**
     * The caller keeps the Subscription to cancel delivery, for example when its screen goes away.
     * With a null listener the request still runs and its outcome is discarded.
     */
    public Subscription getGiftsAndRewardsApi(final RxRequestListener<RewardsAndGiftsData> listener) {
        return getService().getGiftsAndRewardsApi()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<RewardsAndGiftsData>() {
                    @Override public void onCompleted() {
                        //nothing todo
                    }

                    // RxJava ends the stream after onError, so a failed call never reaches
                    // onSuccess.
                    @Override public void onError(Throwable throwable) {
                        if (listener != null) {
                            listener.onError(throwable);
                        }
                    }

                    @Override public void onNext(RewardsAndGiftsData giftsAndRewardsData) {
                        if (listener != null) {
                            listener.onSuccess(giftsAndRewardsData);
                        }
                    }
                });
    }

    interface Service {
        @GET("/loyalty/api/banner-rewards")
        Observable<RewardsAndGiftsData> getGiftsAndRewardsApi();
    }
}
