/*
 * Sends a bag purchase as a POST to the bagsFulfillment endpoint and hands the parsed BagsResponse
 * back through a listener. The base class is given the Service interface and supplies it through
 * getService, and getRestAdapter supplies the authenticated adapter for the app context. Each
 * buyBags call subscribes at once. It runs the network call on a new thread and delivers results
 * on the Android main thread. The returned Subscription is what a caller keeps to unsubscribe.
 */
package com.aa.android.shopping.api;

import com.aa.android.aabase.AALibUtils;
import com.aa.android.network.api.callable.RxRetrofitCallable;
import com.aa.android.network.api.client.AARestAdapterBFF;
import com.aa.android.network.listeners.RxRequestListener;
import com.aa.android.shopping.BagFulfillmentRequest;
import com.aa.android.shopping.BagsResponse;

import javax.inject.Inject;

import retrofit.RestAdapter;
import retrofit.http.Body;
import retrofit.http.Header;
import retrofit.http.POST;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BagFulfillmentApi extends RxRetrofitCallable<BagFulfillmentApi, BagFulfillmentApi.Service> {

    public interface Service {
        @POST("/bagsFulfillment")
        Observable<BagsResponse> buyBags(@Body BagFulfillmentRequest request, @Header("Authorization") String token);
    }

    @Inject
    public BagFulfillmentApi() {
        super(BagFulfillmentApi.class, Service.class);
    }

    @Override
    public RestAdapter getRestAdapter() {
        return AARestAdapterBFF.getMWSAdapterWithAuthentication(AALibUtils.get().getContext());
    }

    public Subscription buyBags(BagFulfillmentRequest request, String token, final RxRequestListener<BagsResponse> listener) {
        return createRxRequest(request, token, listener);
    }

    private Subscription createRxRequest(BagFulfillmentRequest request, String token, final RxRequestListener listener) {
        // The raw token gets the "Bearer " prefix to form the Authorization header, so callers
        // pass the token without a scheme. A null token would send the text "Bearer null".
        return getService().buyBags(request, "Bearer " + token)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BagsResponse>() {
                    // Completion is ignored. The listener hears only onSuccess for each emitted
                    // response and onError on failure.
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A null listener is allowed. The request still runs, but its result or
                        // error is dropped.
                        if (listener != null) {
                            listener.onError(e);
                        }
                    }

                    @Override
                    public void onNext(BagsResponse bagsResponse) {
                        if (listener != null) {
                            listener.onSuccess(bagsResponse);
                        }
                    }
                });
    }
}
