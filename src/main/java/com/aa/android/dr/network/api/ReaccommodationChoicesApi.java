/*
 * Fetches the reaccommodation choices for one reservation from the cloud REST service and delivers
 * them to a listener on the Android main thread. The Service interface describes the GET call
 * keyed by record locator with name and locale queries. The base callable gets the response and
 * service types, and getRestAdapter selects the cloud adapter. getReaccommdationChoices starts the
 * request and returns its Subscription, which the caller can unsubscribe to stop delivery.
 */
package com.aa.android.dr.network.api;

import com.aa.android.aabase.AALibUtils;
import com.aa.android.dr.model.ReaccommodationChoices;
import com.aa.android.network.api.callable.RxRetrofitCallable;
import com.aa.android.network.api.client.AARestAdapterBase;
import com.aa.android.network.listeners.RxRequestListener;

import java.util.Locale;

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

public class ReaccommodationChoicesApi extends RxRetrofitCallable<ReaccommodationChoices, ReaccommodationChoicesApi.Service> {

    public interface Service {

        /**
         * recordLocator becomes the path segment; firstName, lastName and locale are sent as query
         * parameters.
         */
        @GET("/api/v1/reservation/reaccom/reservations/{recordLocator}")
        Observable<ReaccommodationChoices> getReaccommdationChoices(@Path("recordLocator") String recordLocator, @Query("firstName") String firstName, @Query("lastName") String lastName, @Query("locale") String locale);
    }

    @Inject
    public ReaccommodationChoicesApi() {
        super(ReaccommodationChoices.class, Service.class);
    }

    @Override
    public RestAdapter getRestAdapter() {
        return AARestAdapterBase.getCloudAdapter(AALibUtils.get().getContext());
    }

    public Subscription getReaccommdationChoices(final String recordLocator, final String firstName, final String lastName, final RxRequestListener listener) {
        // Locale.US.toString() sends en_US whatever the device locale is. The call runs on a new
        // thread, and callbacks arrive on the main thread.
        return getService().getReaccommdationChoices(recordLocator, firstName, lastName, Locale.US.toString())
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ReaccommodationChoices>() {

                    @Override
                    public void onCompleted() {
                        // Do nothing.
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A null listener is accepted, and then errors and results are ignored.
                        if (listener != null) {
                            listener.onError(e);
                        }
                    }

                    @Override
                    public void onNext(ReaccommodationChoices reaccommodationChoices) {
                        if (listener != null) {
                            listener.onSuccess(reaccommodationChoices);
                        }
                    }
                });
    }
}
