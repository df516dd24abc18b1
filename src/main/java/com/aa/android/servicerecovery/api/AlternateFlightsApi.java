/*
 * Fetches alternate-flight data for a reservation over a Retrofit REST call and hands the result
 * to a listener. The public getAlternateFlights builds the request through the Service proxy from
 * getService(). It runs the request on a new thread and observes on the Android main thread. It
 * forwards each response to listener.onSuccess and any error to listener.onError, and ignores
 * completion. getRestAdapter supplies the cloud adapter that the request is sent through.
 */
package com.aa.android.servicerecovery.api;

import com.aa.android.aabase.AALibUtils;
import com.aa.android.network.api.callable.RxRetrofitCallable;
import com.aa.android.network.api.client.AARestAdapterBase;
import com.aa.android.network.listeners.RxRequestListener;
import com.aa.android.servicerecovery.model.AlternateFlightsResponse;

import javax.inject.Inject;

import retrofit.RestAdapter;
import retrofit.http.GET;
import retrofit.http.Path;
import retrofit.http.Query;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AlternateFlightsApi extends RxRetrofitCallable<AlternateFlightsResponse, AlternateFlightsApi.Service> {

    protected interface Service {

        /**
         * The recordLocator argument fills the path segment, and the names and client are sent as
         * query parameters.
         */
        @GET("/boarding/reservation/{recordLocator}")
        Observable<AlternateFlightsResponse> getAlternateFlights(@Path("recordLocator") String recordLocator,
                                                                 @Query("firstName") String firstName,
                                                                 @Query("lastName") String lastName,
                                                                 @Query("client") String client);
    }

    @Override
    public RestAdapter getRestAdapter() {
        // Uses the application-wide context from AALibUtils, so the adapter does not depend on any
        // caller's context.
        return AARestAdapterBase.getCloudAdapter(AALibUtils.get().getContext());
    }

    @Inject
    public AlternateFlightsApi() {
        // Supplies the response type and the Service interface type to RxRetrofitCallable.
        super(AlternateFlightsResponse.class, Service.class);
    }

    private Observable<AlternateFlightsResponse> getAlternateFlights(final String recordLocator, final String firstName, final String lastName) {
        Service service = getService();
        // The client parameter is always "MOBILE". Each call subscribes on a fresh thread, and
        // observeOn makes both listener callbacks run on the main thread.
        return service.getAlternateFlights(recordLocator, firstName, lastName, "MOBILE")
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Each call starts a new request. Unsubscribing the returned Subscription stops further
     * listener callbacks. A successful request reaches only listener.onSuccess because onCompleted
     * does nothing.
     */
    public Subscription getAlternateFlights(final String recordLocator, final String firstName, final String lastName, final RxRequestListener<AlternateFlightsResponse> listener) {
        return getAlternateFlights(recordLocator, firstName, lastName)
                .subscribe(new Subscriber<AlternateFlightsResponse>() {

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        listener.onError(e);
                    }

                    @Override
                    public void onNext(AlternateFlightsResponse response) {
                        listener.onSuccess(response);
                    }
                });
    }
}
