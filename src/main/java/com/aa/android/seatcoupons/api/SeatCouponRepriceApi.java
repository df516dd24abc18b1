/*
 * Sends a SeatCouponRepriceRequest as the POST body to the seat coupon reprice endpoint through
 * Retrofit. The single response, or any failure, is relayed to an RxRequestListener. The call runs
 * on the io scheduler and its callbacks arrive on the Android main thread. The returned
 * Subscription is what a caller unsubscribes to stop delivery.
 */
package com.aa.android.seatcoupons.api;

import com.aa.android.aabase.AALibUtils;
import com.aa.android.network.api.callable.RxRetrofitCallable;
import com.aa.android.network.api.client.AARestAdapterBase;
import com.aa.android.network.listeners.RxRequestListener;
import com.aa.android.seatcoupons.model.SeatCouponRepriceRequest;
import com.aa.android.seatcoupons.model.SeatCouponRepriceResponse;

import retrofit.RestAdapter;
import retrofit.http.Body;
import retrofit.http.POST;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SeatCouponRepriceApi extends RxRetrofitCallable<SeatCouponRepriceResponse, SeatCouponRepriceApi.Service> {
    public SeatCouponRepriceApi() {
        super(SeatCouponRepriceResponse.class, Service.class);
    }

    @Override
    public RestAdapter getRestAdapter() {
        // Uses the seat coupon RestAdapter built from the application context held by AALibUtils.
        return AARestAdapterBase.getSeatCouponAdapter(AALibUtils.get().getContext());
    }

    /**
     * A null listener is allowed: the request still runs, but both result and error are dropped.
     */
    public Subscription getAppliedCoupons(SeatCouponRepriceRequest request, final RxRequestListener listener){

        return getService().getChoiceCoupons(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<SeatCouponRepriceResponse>() {
                    // Nothing to do on completion, since the response has already gone out through
                    // onNext.
                    @Override public void onCompleted() {
                    }

                    @Override public void onError(Throwable e) {
                        if (listener != null) {
                            listener.onError(e);
                       }
                    }

                    @Override public void onNext(SeatCouponRepriceResponse seatCouponRepriceResponse) {
                        if (listener != null) {
                            listener.onSuccess(seatCouponRepriceResponse);
                        }
                    }
                });

    }

    /**
     * Retrofit interface behind getService(). Despite its name, getChoiceCoupons here posts to the
     * reprice path.
     */
    interface Service {
        @POST("/api/loyalty/coupons/seats/reprice") Observable<SeatCouponRepriceResponse> getChoiceCoupons(@Body SeatCouponRepriceRequest body);
    }
}
