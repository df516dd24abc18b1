/*
 * Fetches load-factor-balanced upgrade offers for a traveler with a GET carrying names, record
 * locator and traveler ids as query parameters. getLFBUOffers only reorders its arguments into
 * createRxRequest. createRxRequest runs the request on a new thread and hands the single result or
 * error to the listener on the main thread.
 */
package com.aa.android.network.api;

import com.aa.android.model.LoadFactorBalanceUpgradeOffers;
import com.aa.android.network.api.callable.RxRetrofitCallable;
import com.aa.android.network.listeners.RxRequestListener;

import javax.inject.Inject;

import retrofit.http.GET;
import retrofit.http.Query;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LoadFactorBalancedUpgradeOffersApi extends RxRetrofitCallable<LoadFactorBalancedUpgradeOffersApi, LoadFactorBalancedUpgradeOffersApi.Service> {

    /**
     * Injectable no-arg constructor, which the generated factory calls for every instance it
     * builds.
     */
    @Inject
    public LoadFactorBalancedUpgradeOffersApi() {
        super(LoadFactorBalancedUpgradeOffersApi.class, LoadFactorBalancedUpgradeOffersApi.Service.class);
    }

    /**
     * recordLocator becomes createRxRequest's first parameter, pnr, and the other arguments keep
     * their order.
     */
    public Subscription getLFBUOffers(final String firstName, final String lastName, final String recordLocator,
                                      final String travelerIds, final RxRequestListener<LoadFactorBalanceUpgradeOffers> listener) {
        return createRxRequest(recordLocator, firstName, lastName, travelerIds, listener);
    }

    /**
     * Takes a raw RxRequestListener, so the listener's type is not checked against
     * LoadFactorBalanceUpgradeOffers. A null listener lets the request run with its outcome
     * dropped.
     */
    public Subscription createRxRequest(final String pnr, final String firstName, final String lastName,
                                           final String travelerIds, final RxRequestListener listener) {
        // Schedulers.newThread starts a fresh thread for each subscription instead of using the io
        // pool.
        return getService().getLFBUOffers(firstName, lastName, pnr, travelerIds).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<LoadFactorBalanceUpgradeOffers>() {

                    @Override
                    public void onError(Throwable e) {
                        if (listener != null) {
                            listener.onError(e);
                        }
                    }

                    @Override
                    public void onNext(LoadFactorBalanceUpgradeOffers result) {
                        if (listener != null) {
                            listener.onSuccess(result);
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }
                });
    }

    interface Service {

        /**
         * travelerIds goes out as a single query value, exactly as passed in.
         */
        @GET("/lfbuoffers")
        Observable<LoadFactorBalanceUpgradeOffers> getLFBUOffers(@Query("firstName") String firstName,
                                                                 @Query("lastName") String lastName,
                                                                 @Query("recordLocator") String recordLocator,
                                                                 @Query("travelerIds") String travelerIds);
    }
}
