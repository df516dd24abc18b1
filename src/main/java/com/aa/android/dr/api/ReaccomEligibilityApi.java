/*
 * Fetches reaccommodation eligibility details for one reservation from the cloud REST service and
 * hands them to a listener on the Android main thread. The Service interface describes the GET
 * call. The base callable is given the response and service types, and getRestAdapter points it at
 * the cloud adapter. getReaccomDetails returns the Subscription so the caller can cancel the
 * request.
 */
package com.aa.android.dr.api;

import com.aa.android.aabase.AALibUtils;
import com.aa.android.dr.model.ReaccomDetails;
import com.aa.android.network.api.callable.RxRetrofitCallable;
import com.aa.android.network.api.client.AARestAdapterBase;
import com.aa.android.network.listeners.RxRequestListener;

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

public class ReaccomEligibilityApi extends RxRetrofitCallable<ReaccomDetails, ReaccomEligibilityApi.Service> {

    public interface Service {

        /**
         * recordLocator fills the path segment, and the other three arguments go out as query
         * parameters, e.g. locator ABC123 gives
         * .../mobile/ABC123?firstName=..&lastName=..&client=MOBILE.
         */
        @GET("/api/v1/reservation/reaccom/reservations/eligibility/mobile/{recordLocator}")
        Observable<ReaccomDetails> getReaccomDetails(@Path("recordLocator") String recordLocator, @Query("firstName") String firstName, @Query("lastName") String lastName, @Query("client") String clientName);
    }

    @Inject
    public ReaccomEligibilityApi() {
        super(ReaccomDetails.class, Service.class);
    }

    @Override
    public RestAdapter getRestAdapter() {
        return AARestAdapterBase.getCloudAdapter(AALibUtils.get().getContext());
    }

    public Subscription getReaccomDetails(String recordLocator, String firstName, String lastName, final RxRequestListener listener) {
        // The client value is fixed to MOBILE. The network call runs on a new thread, and results
        // return on the main thread, so the listener may update UI.
        return getService().getReaccomDetails(recordLocator, firstName, lastName, "MOBILE")
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ReaccomDetails>() {

                    @Override
                    public void onCompleted() {
                        // Do nothing.
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A null listener is allowed; errors and results are then dropped.
                        if (listener != null) {
                            listener.onError(e);
                        }
                    }

                    @Override
                    public void onNext(ReaccomDetails reaccomDetails) {
                        if (listener != null) {
                            listener.onSuccess(reaccomDetails);
                        }
                    }
                });
    }
}
