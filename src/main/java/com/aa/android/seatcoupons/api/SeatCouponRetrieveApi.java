/*
 * Sends a SeatCouponRetrieveRequest as a POST to the seat coupon "all" endpoint through Retrofit.
 * It hands back a Subscription and forwards the response, or the error, to an RxRequestListener.
 * The network work is subscribed on the io scheduler, while the listener is called on the Android
 * main thread, so it may touch views directly.
 */
package com.aa.android.seatcoupons.api;

import com.aa.android.aabase.AALibUtils;
import com.aa.android.network.api.callable.RxRetrofitCallable;
import com.aa.android.network.api.client.AARestAdapterBase;
import com.aa.android.network.listeners.RxRequestListener;
import com.aa.android.seatcoupons.model.SeatCouponRetrieveRequest;
import com.aa.android.seatcoupons.model.SeatCouponRetrieveResponse;

import retrofit.RestAdapter;
import retrofit.http.Body;
import retrofit.http.POST;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SeatCouponRetrieveApi extends RxRetrofitCallable<SeatCouponRetrieveResponse, SeatCouponRetrieveApi.Service> {
    public SeatCouponRetrieveApi() {
        super(SeatCouponRetrieveResponse.class, Service.class);
    }

    @Override
    public RestAdapter getRestAdapter() {
        // Shares the same seat coupon RestAdapter factory as the reprice call, so both requests go
        // to the same base endpoint.
        return AARestAdapterBase.getSeatCouponAdapter(AALibUtils.get().getContext());
    }

    /**
     * Unsubscribing the returned Subscription stops further callbacks; with a null listener,
     * results and errors are silently discarded.
     */
    public Subscription getChoiceCoupons(SeatCouponRetrieveRequest request, final RxRequestListener listener){

        return getService().getChoiceCoupons(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<SeatCouponRetrieveResponse>() {
                    // Left empty because the listener learns of success from onNext alone.
                    @Override public void onCompleted() {
                    }

                    @Override public void onError(Throwable e) {
                        if (listener != null) {
                            listener.onError(e);
                             }
                    }

                    @Override public void onNext(SeatCouponRetrieveResponse seatCouponRetrieveResponse) {
                        if (listener != null) {
                            listener.onSuccess(seatCouponRetrieveResponse);
                        }
                    }
                });

    }

    /**
     * Retrofit service bound in the constructor through Service.class; the request object is
     * serialized as the POST body.
     */
    interface Service {
        @POST("/api/loyalty/coupons/seats/all") Observable<SeatCouponRetrieveResponse> getChoiceCoupons(@Body SeatCouponRetrieveRequest body);
    }
}
