/*
 * Asks which prepaid bag products a reservation's passenger is eligible for and reports the
 * response to a listener. getEligibility passes its arguments to createRxRequest, which turns the
 * checkFlightChange flag into a Cache-Control header. It then calls the Service endpoint on a new
 * thread and delivers results on the Android main thread. getRestAdapter returns the same
 * authenticated BFF cloud adapter that BagOfferService uses.
 */
package com.aa.android.bags.api;

import com.aa.android.aabase.AALibUtils;
import com.aa.android.model.util.BagEligibilityResponse;
import com.aa.android.network.api.callable.RxRetrofitCallable;
import com.aa.android.network.api.client.AARestAdapterBFF;
import com.aa.android.network.listeners.RxRequestListener;

import javax.inject.Inject;

import retrofit.RestAdapter;
import retrofit.http.GET;
import retrofit.http.Header;
import retrofit.http.Query;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class EligibilityServiceApi extends RxRetrofitCallable<EligibilityServiceApi, EligibilityServiceApi.Service> {

    @Inject
    public EligibilityServiceApi() {
        super(EligibilityServiceApi.class, Service.class);
    }

    /**
     * The listener comes first here but is not sent to the server; the other arguments go to
     * Service in the order given, with checkFlightChange turned into a header.
     */
    public Subscription getEligibility(RxRequestListener<BagEligibilityResponse> rxRequestListener,
            String recordLocator,
            String paxId,
            String sliceInfo,
            boolean checkFlightChange
    ){
        return createRxRequest(rxRequestListener, recordLocator, paxId, sliceInfo, checkFlightChange);
    }

    @Override
    public RestAdapter getRestAdapter() {
        return AARestAdapterBFF.getCloudAdapterWithAuthentication(AALibUtils.get().getContext());
    }

    private Subscription createRxRequest(
            final RxRequestListener rxRequestListener,
            String recordLocator,
            String paxId,
            String sliceInfo,
            boolean checkFlightChange) {
        // The initial null is always replaced by the result of subscribe below.
        Subscription subscription =  null;
        String cacheControl = null;
        // For example, checkFlightChange true sends Cache-Control "no-cache"; false leaves the
        // header value null.
        if(checkFlightChange){
            cacheControl = "no-cache";
        }
        subscription = getService().getEligibility(recordLocator, paxId, sliceInfo, cacheControl)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BagEligibilityResponse>() {
                               @Override
                               public void onCompleted() {

                               }

                               @Override
                               public void onError(Throwable e) {
                                   // A null listener means errors are dropped without notice.
                                   if (rxRequestListener != null) {
                                       rxRequestListener.onError(e);
                                   }
                               }

                               @Override
                               public void onNext(BagEligibilityResponse eligibilityResponse) {
                                   // Each emitted response goes straight to onSuccess, unchanged.
                                   if (rxRequestListener != null) {
                                       rxRequestListener.onSuccess(eligibilityResponse);
                                   }
                               }
                           }
                );
        return subscription;
    }

    /**
     * Package-private, so only code in this package can refer to the endpoint interface.
     */
    interface Service{
        @GET("/api/prepaidbags/viewRes/products")
        Observable<BagEligibilityResponse> getEligibility(
                @Query("recordLocator")String recordLocatorString,
                @Query("paxId")String paxIdString,
                @Query("sliceInfo") String sliceInfoString,
                @Header("Cache-Control") String cacheControl
    );
    }
}
