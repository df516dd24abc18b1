/*
 * Posts an offers request and reports the parsed offers or the failure to a listener. The request
 * travels as its toString output; the call runs on the io scheduler and the result is delivered on
 * the main thread. The returned Subscription lets the caller cancel delivery.
 */
package com.aa.android.samedayflightchange.api;

import com.aa.android.model.offers.Offers;
import com.aa.android.network.api.callable.RxRetrofitCallable;
import com.aa.android.network.listeners.RxRequestListener;
import com.aa.android.samedayflightchange.model.OffersRequest;

import javax.inject.Inject;

import retrofit.http.Body;
import retrofit.http.POST;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class OffersApi extends RxRetrofitCallable<Offers, OffersApi.Service> {

    @Inject
    public OffersApi() {
        super(Offers.class, Service.class);
    }

    public Subscription getOffers(OffersRequest request, final RxRequestListener<Offers> listener) {
        final Observable<Offers> offersObservable = getService().offers(request.toString()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

        // The subscription is created immediately, so the request is sent as soon as getOffers is
        // called.
        final Subscription subscription = offersObservable.subscribe(new Subscriber<Offers>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

                // With a null listener, errors and results are silently discarded.
                if (listener != null) {
                    listener.onError(e);
                }
            }

            @Override
            public void onNext(Offers offersResponse) {
                if (listener != null) {
                    // Each emitted offers response is passed to the listener; onCompleted does
                    // nothing further.
                    listener.onSuccess(offersResponse);
                }
            }
        });

        return subscription;
    }

    interface Service {
        /**
         * The string body is posted unchanged to the offers endpoint.
         */
        @POST("/offers")
        Observable<Offers> offers(@Body String request);
    }
}
