/*
 * Posts an offer purchase to the offersFulfillment endpoint and reports the OffersFulfillment
 * result through a listener. getOfferPurchase turns the request model into a JSON string and sends
 * that string as the POST body through the Service that the base class provides. The call runs on
 * a new thread, and results are delivered on the Android main thread.
 */
package com.aa.android.shopping.api;

import com.aa.android.model.payment.OfferPurchaseRequest;
import com.aa.android.model.seats.OffersFulfillment;
import com.aa.android.network.api.callable.RxRetrofitCallable;
import com.aa.android.network.listeners.RxRequestListener;

import javax.inject.Inject;

import retrofit.http.Body;
import retrofit.http.POST;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class OffersFulfillmentApi extends RxRetrofitCallable<OffersFulfillment, OffersFulfillmentApi.Service> {

    interface Service {
        @POST("/offersFulfillment")
        Observable<OffersFulfillment> getOfferPurchase(@Body String request);
    }

    @Inject
    public OffersFulfillmentApi() {
        super(OffersFulfillment.class, Service.class);
    }

    public Subscription getOfferPurchase(OfferPurchaseRequest request, final RxRequestListener<OffersFulfillment> listener){
        // request must be non-null. Its JSON is built and turned into a string on the caller's
        // thread, before the network call is scheduled.
        return createRxRequest(request.toJsonObject().toString(), listener);
    }

    private Subscription createRxRequest(String request, final RxRequestListener<OffersFulfillment> listener) {
        return getService().getOfferPurchase(request)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<OffersFulfillment>() {
                    // Completion is ignored. Only onNext and onError reach the listener, and only
                    // when the listener is non-null.
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (listener != null) {
                            listener.onError(e);
                        }
                    }

                    @Override
                    public void onNext(OffersFulfillment offersFulfillment) {
                        if (listener != null) {
                            listener.onSuccess(offersFulfillment);
                        }
                    }
                });
    }
}
