/*
 * Fetches prepaid bag offer pricing for one reservation and passenger and hands the result to a
 * listener. getPricing delegates to createRxRequest, which calls the Service endpoint on a new
 * thread and delivers onNext and onError on the Android main thread. getRestAdapter overrides the
 * base class to return AARestAdapterBFF's cloud adapter with authentication.
 */
package com.aa.android.bags.api;

import com.aa.android.aabase.AALibUtils;
import com.aa.android.model.offers.BagOfferResponse;
import com.aa.android.network.api.callable.RxRetrofitCallable;
import com.aa.android.network.api.client.AARestAdapterBFF;
import com.aa.android.network.listeners.RxRequestListener;

import javax.inject.Inject;

import retrofit.RestAdapter;
import retrofit.http.GET;
import retrofit.http.Query;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BagOfferService extends RxRetrofitCallable<BagOfferService, BagOfferService.Service> implements BagOffers {

    @Inject
    public BagOfferService() {
        // Passes its own class and the Service interface to the base class.
        super(BagOfferService.class, Service.class);
    }

    @Override
    public Subscription getPricing(String recordLocator, String paxId, String locale,
            final RxRequestListener<BagOfferResponse> rxRequestListener) {
        // The caller keeps the returned Subscription; unsubscribing stops any later delivery to
        // the listener.
        return createRxRequest(recordLocator, paxId, locale, rxRequestListener);
    }

    @Override
    public RestAdapter getRestAdapter() {
        return AARestAdapterBFF.getCloudAdapterWithAuthentication(AALibUtils.get().getContext());
    }

    /**
     * The listener may be null, in which case results and errors are silently dropped.
     */
    private Subscription createRxRequest(String recordLocator, String paxId, String locale, final RxRequestListener rxRequestListener) {
        return getService().getPricing(recordLocator, paxId, locale)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BagOfferResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (rxRequestListener != null) {
                            rxRequestListener.onError(e);
                        }
                    }

                    @Override
                    public void onNext(BagOfferResponse bagOfferResponse) {
                        if (rxRequestListener != null) {
                            rxRequestListener.onSuccess(bagOfferResponse);
                        }
                    }
                });
    }


    public interface Service {
        /**
         * Sends recordLocator, paxId and locale as query parameters, in the same order getPricing
         * receives them.
         */
        @GET("/api/prepaidbags/viewRes/offers/prepaid/bags")
        Observable<BagOfferResponse> getPricing(@Query("recordLocator") String recordLocator,
                @Query("paxId") String paxId,
                @Query("locale") String locale);
    }
}
