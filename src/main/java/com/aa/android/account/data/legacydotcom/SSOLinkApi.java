package com.aa.android.account.data.legacydotcom;

import com.aa.android.aabase.AALibUtils;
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

/**
 * Fetches a single sign-on link (a URL string) from the legacy dot-com adapter, the same way the
 * other legacy account APIs fetch their data.
 */
public class SSOLinkApi extends RxRetrofitCallable<String, SSOLinkApi.Service> {

    @Inject
    public SSOLinkApi() {
        super(String.class, Service.class);
    }

    @Override
    public RestAdapter getRestAdapter() {
        return AARestAdapterBase.getLegacyDotComAdapter(AALibUtils.get().getContext());
    }

    /**
     * Subscribes at once; results reach the listener on the main thread. A null listener discards
     * them.
     */
    public Subscription getSSO(final RxRequestListener<String> listener) {
        return getService().getSSO()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<String>() {
                    @Override public void onCompleted() {
                    }

                    @Override public void onError(Throwable throwable) {
                        if (listener != null) {
                            listener.onError(throwable);
                        }
                    }

                    @Override public void onNext(String link) {
                        if (listener != null) {
                            listener.onSuccess(link);
                        }
                    }
                });
    }

    interface Service {
        @GET("/goto/app-profile-alerts")
        Observable<String> getSSO();
    }
}
