/*
 * Fetches restrictions over Retrofit and hands each result to a listener on the Android main
 * thread. getRestrictions delegates to createRxRequest, which takes the Service proxy from the
 * base callable, starts the GET and subscribes to it. getRestAdapter overrides the base to supply
 * the cloud rest adapter for the application context. Each item received goes to the listener and
 * then triggers a basic economy analytics message, while errors go only to the listener.
 */
package com.aa.android.basiceconomyrestrictions.api;

import com.aa.android.aabase.AALibUtils;
import com.aa.android.basiceconomyrestrictions.model.Restrictions;
import com.aa.android.basiceconomyrestrictions.viewmodel.RestrictionsFragmentViewModel;
import com.aa.android.network.api.callable.RxRetrofitCallable;
import com.aa.android.network.api.client.AARestAdapterBase;
import com.aa.android.network.listeners.RxRequestListener;

import javax.inject.Inject;

import retrofit.RestAdapter;
import retrofit.http.GET;
import retrofit.http.Path;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RestrictionsService extends RxRetrofitCallable<RestrictionsService, RestrictionsService.Service> implements IRestrictions{

    /**
     * Injectable no-argument constructor; passes this class and the Service interface to the base
     * callable.
     */
    @Inject
    public RestrictionsService() {
        super(RestrictionsService.class, RestrictionsService.Service.class);
    }

    @Override
    public Subscription getRestrictions(String restrictionsUrl, RxRequestListener<Restrictions> rxRequestListener) {
        return createRxRequest(restrictionsUrl, rxRequestListener);
    }


    @Override
    public RestAdapter getRestAdapter() {
        return AARestAdapterBase.getCloudAdapter(AALibUtils.get().getContext());
    }

    /**
     * The network call runs on the io scheduler and the results are observed on the main thread,
     * so every listener callback runs on the main thread. Calling unsubscribe on the returned
     * Subscription stops further delivery.
     */
    private Subscription createRxRequest(String restrictionsUrl, final RxRequestListener rxRequestListener) {
        return getService()
                .getRestrictions(restrictionsUrl)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Restrictions>() {
                    // Completion needs no action here; the listener only ever hears onSuccess or
                    // onError.
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A null listener is allowed, and the error is then dropped.
                        if (rxRequestListener != null) {
                            rxRequestListener.onError(e);
                        }
                    }

                    @Override
                    public void onNext(Restrictions restrictions) {
                        if (rxRequestListener != null) {
                            rxRequestListener.onSuccess(restrictions);
                        }

                        // This runs after the listener callback, and it runs even when the
                        // listener is null, so every item received sends one analytics message.
                        RestrictionsFragmentViewModel.sendBasicEconomyAnalyticsMessage();
                    }
                });
    }

    public interface Service {
        /**
         * With encode = false the value is put into the path without escaping, so it can carry
         * several segments and should start with a slash; for example "/abc/def" requests
         * /api/restrictions/be/v1.0/abc/def.
         */
        @GET("/api/restrictions/be/v1.0{restrictionsUrl}")
        Observable<Restrictions> getRestrictions(@Path(value = "restrictionsUrl", encode = false) String restrictionsUrl);
    }
}
