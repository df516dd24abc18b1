/*
 * Fetches the eligible offer types for a request through a Retrofit POST and hands the parsed
 * result to a listener. The request object is sent as the string its toString returns, the call
 * runs on the io scheduler and callbacks arrive on the Android main thread. The caller gets the
 * Subscription back to cancel the call.
 */
package com.aa.android.samedayflightchange.api;

import com.aa.android.model.offers.EligibleOfferTypes;
import com.aa.android.network.api.callable.RxRetrofitCallable;
import com.aa.android.network.listeners.RxRequestListener;
import com.aa.android.samedayflightchange.model.EligibleOfferTypesRequest;

import javax.inject.Inject;

import retrofit.http.Body;
import retrofit.http.POST;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class EligibleOfferTypesApi extends RxRetrofitCallable<EligibleOfferTypes, EligibleOfferTypesApi.Service> {

    @Inject
    public EligibleOfferTypesApi() {
        // Registers the response type and the Retrofit service interface with the base callable,
        // which supplies getService.
        super(EligibleOfferTypes.class, Service.class);
    }

    public Subscription getEligibleOfferTypes(EligibleOfferTypesRequest request, final RxRequestListener<EligibleOfferTypes> listener) {
        // subscribeOn moves the network call off the calling thread, and observeOn makes the
        // listener run on the main thread, where it can update views.
        final Observable<EligibleOfferTypes> eligibleOfferTypesObservable = getService().eligibleOfferTypes(request.toString()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

        // Subscribing starts the request; unsubscribing the returned Subscription stops delivery
        // to the listener.
        final Subscription subscription = eligibleOfferTypesObservable.subscribe(new Subscriber<EligibleOfferTypes>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

                // A null listener is allowed; the error is then dropped.
                if (listener != null) {
                    listener.onError(e);
                }
            }

            @Override
            public void onNext(EligibleOfferTypes eligibleOfferTypes) {
                if (listener != null) {
                    listener.onSuccess(eligibleOfferTypes);
                }
            }
        });

        return subscription;
    }

    interface Service {
        /**
         * The body is a raw string, so the request's toString output is exactly what is posted.
         */
        @POST("/eligibleOfferTypes")
        Observable<EligibleOfferTypes> eligibleOfferTypes(@Body String request);
    }
}
