/*
 * Looks up a member's memberships by number with a GET query and hands the parsed Memberships to a
 * listener on the Android main thread. getEligibility calls the Retrofit Service proxy from
 * getService and subscribes on a new thread for each call. It returns the Subscription so that the
 * caller can cancel delivery.
 */
package com.aa.android.travelinfo.network.api;

import com.aa.android.aabase.AALibUtils;
import com.aa.android.network.api.callable.RxRetrofitCallable;
import com.aa.android.network.api.client.AARestAdapterBase;
import com.aa.android.network.listeners.RxRequestListener;
import com.aa.android.travelinfo.model.dorvomex.Memberships;

import javax.inject.Inject;

import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.http.GET;
import retrofit.http.Query;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AdmiralClubMobileEntryEligibilityApi extends
        RxRetrofitCallable<Memberships, AdmiralClubMobileEntryEligibilityApi.Service> {

    @Inject
    public AdmiralClubMobileEntryEligibilityApi() {
        super(Memberships.class, Service.class);
    }

    @Override
    public RestAdapter getRestAdapter() {
        return AARestAdapterBase.getDefault(AALibUtils.get().getContext());
    }

    /**
     * The listener is a raw type, so onSuccess accepts any object; a null listener drops both
     * results and errors.
     */
    public Subscription getEligibility(String aadNum, final RxRequestListener listener) {
        return getService()
                .getEligibility(aadNum)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Memberships>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (listener != null) {
                            RetrofitError error = e instanceof RetrofitError ? (RetrofitError) e : null;
                            // The Throwable is forwarded unchanged, whatever its type.
                            listener.onError(e);
                        }
                    }

                    @Override
                    public void onNext(Memberships memberships) {
                        if (listener != null) {
                            listener.onSuccess(memberships);
                        }
                    }
                });
    }

    public interface Service {
        /**
         * Retrofit adds the number as the aadvantageNumber query parameter, giving a request of
         * the form GET /memberships?aadvantageNumber=<number>.
         */
        @GET("/memberships")
        Observable<Memberships> getEligibility(
                @Query("aadvantageNumber") String aadNumber);

    }
}
